/*
 * Renders LoadingScreen as navigation-entry content for the onboarding flow. On each invocation it
 * null-checks the scope and entry, reads visibility from the captured uiState and builds four
 * callbacks. The composer's remembered copies of those callbacks are reused unless an input they
 * capture has changed. The dismiss callback writes false to uiState, so the next invocation passes
 * visible=false to LoadingScreen.
 */
package app.background;

import app.ui.home.CoroutineScope;
import g5.NavigationHost;
import app.epg.OnboardingViewModel;
import v0.ComposerImpl;
import v0.ComposerEmpty;
import v0.ComposerKey;
import v0.Composer;
import v0.MutableState;
import s.Snapshot;
import g5.NavEntryHolder;
import app.profile.loading.LoadingScreenKt;
import zd.Function0;
import zd.Function1;
import zd.Function4;
import kd.Unit;

public final class ContentLambda implements Function4 {
    public final CoroutineScope $onConfirm;
    public final NavigationHost $navigator;
    public final Function1 $onDismiss;
    public final Function1 $onAction;
    public final Function0 $onBack;
    public final OnboardingViewModel $host;
    public final MutableState $uiState;

    public ContentLambda(CoroutineScope coroutineScope, NavigationHost navigator, Function1 onDismiss, Function1 onAction, Function0 onBack, OnboardingViewModel host, MutableState state) {
        this.$onConfirm = coroutineScope;
        this.$navigator = navigator;
        this.$onDismiss = onDismiss;
        this.$onAction = onAction;
        this.$onBack = onBack;
        this.$host = host;
        this.$uiState = state;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedFlags) {
        Snapshot snapshot = (Snapshot) scope;
        NavEntryHolder entryHolder = (NavEntryHolder) entry;
        Composer composerBase = (Composer) composerArg;
        ((Integer) changedFlags).getClass();
        snapshot.getClass();
        entryHolder.getClass();
        MutableState uiState = this.$uiState;
        // Unboxes the state value, so uiState must hold a non-null Boolean.
        boolean visible = (Boolean) uiState.getValue();
        ComposerImpl composer = (ComposerImpl) composerBase;
        CoroutineScope coroutineScope = this.$onConfirm;
        boolean scopeChanged = composer.changed(coroutineScope);
        NavigationHost navigator = this.$navigator;
        boolean navigateChanged = scopeChanged | composer.changed(navigator);
        Object navigateSlot = composer.rememberedValue();
        ComposerEmpty empty = ComposerKey.EMPTY;
        // The navigate action captures both coroutineScope and navigator, so it is rebuilt when
        // either changes or when nothing has been stored yet.
        if (navigateChanged || navigateSlot == empty) {
            navigateSlot = new NavigateAction(coroutineScope, navigator, 0);
            composer.updateRememberedValue(navigateSlot);
        }
        Function1 navigate = (Function1) navigateSlot;
        Object dismissSlot = composer.rememberedValue();
        // Checked only against EMPTY, so the setter is created once and keeps the uiState captured
        // then. Example: uiState true gives visible=true; invoking dismiss runs StateSetterLambda
        // case 0, writes false, and the next invocation passes false.
        if (dismissSlot == empty) {
            dismissSlot = new StateSetterLambda(0, uiState);
            composer.updateRememberedValue(dismissSlot);
        }
        Function0 dismiss = (Function0) dismissSlot;
        OnboardingViewModel host = this.$host;
        boolean firstNavChanged = composer.changed(host) | composer.changed(navigator);
        Object firstNavSlot = composer.rememberedValue();
        if (firstNavChanged || firstNavSlot == empty) {
            // Both navigation actions capture host and navigator and differ only in the selector
            // (0 versus 1) passed to ViewModelNavAction.
            firstNavSlot = new ViewModelNavAction(host, navigator, 0);
            composer.updateRememberedValue(firstNavSlot);
        }
        Function0 firstNavAction = (Function0) firstNavSlot;
        boolean secondNavChanged = composer.changed(host) | composer.changed(navigator);
        Object secondNavSlot = composer.rememberedValue();
        if (secondNavChanged || secondNavSlot == empty) {
            secondNavSlot = new ViewModelNavAction(host, navigator, 1);
            composer.updateRememberedValue(secondNavSlot);
        }
        Function0 secondNavAction = (Function0) secondNavSlot;
        // The captured $onDismiss, $onAction and $onBack are forwarded unchanged without being
        // remembered; only the four locally built callbacks come from remembered slots.
        LoadingScreenKt.LoadingScreen(navigate, this.$onDismiss, this.$onAction, visible, dismiss, this.$onBack, firstNavAction, secondNavAction, null, composer, 24576);
        return Unit.INSTANCE;
    }
}
