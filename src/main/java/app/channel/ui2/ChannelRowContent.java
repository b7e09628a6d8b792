/*
 * A composable scope callback that shows a row of channels through
 * androidx.compose.animation.b_2.d, driven by the Boolean read from visible. The inner content is
 * a ChannelSource built from the stored focus requester, size, channel list, title and click
 * callbacks, wrapped by d1.i_2.c with a fixed key. When ComposerImpl.O returns false, R is called
 * and nothing else is drawn.
 */
package app.channel.ui2;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import s.h0_2;

import v0.m2_2;

public final class ChannelRowContent implements Function3 {
    public final m2_2 visible;
    public final m1.r_2 focusRequester;
    public final float size;
    public final List channels;
    public final String title;
    public final Function1 onClick;
    public final Function1 onAction;

    public ChannelRowContent(m2_2 visible, m1.r_2 focusRequester, float size, List channels, String title, Function1 onClick, Function1 onAction) {
        this.visible = visible;
        this.focusRequester = focusRequester;
        this.size = size;
        this.channels = channels;
        this.title = title;
        this.onClick = onClick;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        c0.c_2 scope = (c0.c_2)scopeObject;
        Composer composer = (Composer)composerObject;
        int changed = (int)(((Integer)changedObject));
        scope.getClass();
        // The second argument is false only when the 0x11 bits of changed equal exactly 16; for
        // example, changed 16 gives false and changed 17 gives true.
        if(((ComposerImpl)composer).O(changed & 1, (changed & 0x11) != 16)) {
            Boolean isVisible = (Boolean)this.visible.getValue();
            // The enter and exit specs both use t.d_2.l(0, 400, null, 5), so both transitions
            // share the same timing values.
            androidx.compose.animation.b_2.d(isVisible, null, h0_2.c(t.d_2.l(0, 400, null, 5), 2).a(h0_2.a()), h0_2.d(null, 3).a(h0_2.e(t.d_2.l(0, 400, null, 5), 14)), null, d1.i_2.c(551041545, new ChannelSource(this.focusRequester, this.size, this.channels, this.title, this.onClick, this.onAction), (ComposerImpl)composer), (ComposerImpl)composer, 1600512, 18);
        }
        else {
            ((ComposerImpl)composer).R();
        }
        return Unit.INSTANCE;
    }
}
