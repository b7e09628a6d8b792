/*
 * A composable item callback for a paged channel list. For a given index it records the access on
 * the paging presenter, checks the index against the page store, reads the Channel from the
 * current item snapshot, and draws it with ChannelItem.item at width 382. The presenter flag j is
 * set to TRUE before the access and back to FALSE afterwards, each time by looping until
 * j(expected, value) returns true. Only the first item can take focus, through focusRequester, and
 * only while requestFocus reads true.
 */
package app.channel.ui2;

import android.os.Build;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.m3u.data.database.model.Channel;

import flow.collect.PolymorphicBuilderAction;

import k5.d1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import re.t1_2;

import v0.m2_2;

public final class PagedChannelItem implements Function4 {
    public final l5.b_2 pagingItems;
    public final Function1 onClick;
    public final Function2 onPrimaryAction;
    public final Function2 onSecondaryAction;
    public final m2_2 requestFocus;
    public final m1.r_2 focusRequester;

    public PagedChannelItem(l5.b_2 pagingItems, Function1 onClick, Function2 onPrimaryAction, Function2 onSecondaryAction, m2_2 requestFocus, m1.r_2 focusRequester) {
        this.pagingItems = pagingItems;
        this.onClick = onClick;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.requestFocus = requestFocus;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
        c0.c_2 scope = (c0.c_2)scopeObject;
        int index = (Integer)indexObject;
        Composer composer = (Composer)composerObject;
        int changed = (Integer)changedObject;
        scope.getClass();
        // When the 0x30 bits are clear, ComposerImpl.e(index) supplies them: 32 if it returns
        // true, 16 otherwise.
        if((changed & 0x30) == 0) {
            changed |= (((ComposerImpl)composer).e(index) ? 32 : 16);
        }
        // False only when the 0x91 bits equal exactly 144; for example, changed 0x90 gives false,
        // and changed 0xA0 masks to 0x80 and gives true.
        boolean shouldExecute = (changed & 0x91) != 144;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        if(composerImpl.O(changed & 1, shouldExecute)) {
            l5.a_2 presenter = this.pagingItems.b;
            t1_2 inGetItem = presenter.j;
            Object expected;
            // Loops until j accepts TRUE against the value just read; the cast fails at once if
            // that value is not a Boolean.
            do {
                Object value;
                expected = value = inGetItem.getValue();
                ((Boolean)value).getClass();
            }
            while(!inGetItem.j(expected, Boolean.TRUE));
            presenter.h = true;
            presenter.i = index;
            // Logs only when Build.ID is non-null and the Paging tag allows level 2, which is
            // Log.VERBOSE.
            if(Build.ID != null && Log.isLoggable("Paging", 2)) {
                Log.v("Paging", "Accessing item index[" + index + "]", null);
            }
            k5.s_2 hintReceiver = presenter.b;
            // A null b skips the call to g, and the rest of the access still goes ahead.
            if(hintReceiver != null) {
                hintReceiver.g(presenter.d.a(index));
            }
            d1_2 pageStore = presenter.d;
            StringBuilder builder;
            // A negative index, or one at or beyond pageStore.e(), builds an "Index: i, Size: n"
            // message, passes it to io.netty.channel.epoll.c_2.v and returns null without drawing;
            // for example, index 10 with size 10 takes the second path.
            if(index < 0) {
                pageStore.getClass();
                builder = a2.q_2.q(index, "Index: ", ", Size: ");
                io.netty.channel.epoll.c_2.v(pageStore.e(), builder);
                return null;
            }
            if(index >= pageStore.e()) {
                builder = a2.q_2.q(index, "Index: ", ", Size: ");
                io.netty.channel.epoll.c_2.v(pageStore.e(), builder);
                return null;
            }
            // The index is made relative to c; for example, index 25 with c 20 gives 5, and b(5)
            // runs only if 5 is below the store's b.
            int pageIndex = index - pageStore.c;
            if(pageIndex >= 0 && pageIndex < pageStore.b) {
                pageStore.b(pageIndex);
            }
            t1_2 inGetItemAfter = presenter.j;
            Object expectedAfter;
            do {
                Object value;
                expectedAfter = value = inGetItemAfter.getValue();
                ((Boolean)value).getClass();
            }
            while(!inGetItemAfter.j(expectedAfter, Boolean.FALSE));
            // The channel comes from the current value of pagingItems.c and may be null, which the
            // else branch handles.
            Channel channel = (Channel)((k5.t_2)this.pagingItems.c.getValue()).get(index);
            if(channel != null) {
                composerImpl.X(-1166789084);
                float width = 382;
                composerImpl.X(-453267847);
                Modifier modifier = Modifier.Companion;
                // Focus is attached only for index 0 and only while requestFocus reads true, so
                // other rows keep the plain Modifier.Companion.
                if(index == 0 && (Boolean)this.requestFocus.getValue()) {
                    boolean requesterChanged = composerImpl.g(this.focusRequester);
                    Object remembered = composerImpl.L();
                    // A new PolymorphicBuilderAction is built and stored with i0 when
                    // g(focusRequester) returns true or L() returns v0.k_2.a; otherwise the value
                    // from L() is used again.
                    if(requesterChanged || remembered == v0.k_2.a) {
                        remembered = new PolymorphicBuilderAction(this.focusRequester, 26);
                        composerImpl.i0(remembered);
                    }
                    modifier = androidx.compose.ui.focus.a_2.a(modifier, (Function1)remembered);
                }
                composerImpl.p(false);
                // Every paged item gets the fixed 382 width and flag 6.
                ChannelItem.item(width, channel, modifier, this.onClick, this.onPrimaryAction, this.onSecondaryAction, composerImpl, 6);
            }
            else {
                composerImpl.X(-1175084374);
            }
            composerImpl.p(false);
        }
        else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
