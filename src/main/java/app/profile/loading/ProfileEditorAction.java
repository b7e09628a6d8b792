/*
 * Renders one profile-editor item inside a lazy list. It reads the current ScreenState, caches
 * three callbacks bound to the navigation host, and passes them to IconsArrowBack.Content together
 * with the item index and the profile name. The MultiCaseLambda also captures both mutable states,
 * so it is rebuilt when either the screen state or the host changes. The two ActionCallbacks
 * depend only on the host.
 */
package app.profile.loading;

import app.background.ActionCallback;
import app.background.MultiCaseLambda;

import com.m3u.data.database.model.Profile;

import editor.IconsArrowBack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import navigation.NavigationHost;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKey;
import runtime.MutableState;

import scopes.LazyListScope;

public final class ProfileEditorAction implements Function3 {
    public final MutableState screenState;
    public final NavigationHost navigationHost;
    public final int index;
    public final Profile profile;
    public final MutableState editingState;

    public ProfileEditorAction(final MutableState screenState, final NavigationHost navigationHost, final int index, final Profile profile, final MutableState editingState) {
        this.screenState = screenState;
        this.navigationHost = navigationHost;
        this.index = index;
        this.profile = profile;
        this.editingState = editingState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final LazyListScope scope = (LazyListScope)o;
        final Composer composer = (Composer)o2;
        ((Integer)o3).getClass();
        scope.getClass();
        final MutableState a = this.screenState;
        // The state is read on every invocation, so the screen receives the current value rather
        // than a cached one.
        final ScreenState screenState = (ScreenState)a.getValue();
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        final boolean changed = composerImpl.changed(a);
        final NavigationHost b = this.navigationHost;
        // The non-short-circuit | makes both change checks run every time, even when the first
        // already reports a change.
        final boolean b2 = changed | composerImpl.changedInstance(b);
        Object l = composerImpl.rememberedValue();
        final ComposerKey empty = ComposerEmpty.EMPTY;
        if (b2 || l == empty) {
            l = new MultiCaseLambda(b, a, this.editingState);
            composerImpl.updateRememberedValue(l);
        }
        final boolean j = composerImpl.changedInstance(b);
        Object l2 = composerImpl.rememberedValue();
        if (j || l2 == empty) {
            // Selectors 2 and 3 give two different ActionCallback variants for the same host,
            // passed as the two Function0 arguments.
            l2 = new ActionCallback(b, 2);
            composerImpl.updateRememberedValue(l2);
        }
        final boolean k = composerImpl.changedInstance(b);
        Object l3 = composerImpl.rememberedValue();
        if (k || l3 == empty) {
            l3 = new ActionCallback(b, 3);
            composerImpl.updateRememberedValue(l3);
        }
        final Profile d = this.profile;
        String name;
        // A missing profile, or a profile without a name, is shown as the empty string instead of
        // passing null on.
        if (d == null || (name = d.getName()) == null) {
            name = "";
        }
        IconsArrowBack.Content(screenState, (Function1)l, (Function0)l2, (Function0)l3, this.index, name, null, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
