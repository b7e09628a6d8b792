/*
 * Navigation-entry content for the onboarding screen: it snapshots the captured state holders,
 * wires view-model callbacks, renders OnboardingScreen and then registers three effects. Every
 * callback handed to the screen captures only host, so each is remembered and rebuilt only when
 * host changes. After rendering, a LaunchedEffect runs DashboardSync keyed on the nonNull,
 * showLoading and showError values. Two side effects then run StateSuspendLambda for validatedUser
 * and for the first showDialog holder. A Boolean state created once after the screen is shared
 * with every DashboardSync built here.
 */
package app.background;

import java.util.List;

import g5.NavEntryHolder;
import g5.NavigationHost;
import app.epg.OnboardingViewModel;
import app.epg.XtreamValidationResult;
import app.epg.OnboardingScreenKt;
import s.Snapshot;
import tb.ProgressState;
import v0.BooleanState;
import v0.Composer;
import v0.ComposerEmpty;
import v0.ComposerImpl;
import v0.ComposerKey;
import v0.ComposablesKt;
import v0.MutableState;
import zd.Function0;
import zd.Function1;
import zd.Function2;
import zd.Function3;
import zd.Function4;
import zd.MultiArgFunction;
import kd.Unit;

public final class ScreenContentLambda implements Function4 {
    public final OnboardingViewModel $host;
    /**
     * Holds a Boolean that drives the dashboard sync effect; it is not passed to OnboardingScreen.
     */
    public final MutableState $nonNull;
    public final BooleanState $showLoading$delegate;
    public final BooleanState $showError$delegate;
    public final NavigationHost $navigator;
    public final BooleanState $validatedUser$delegate;
    public final BooleanState $showDialog$delegate;
    public final BooleanState $pageIndex$delegate;
    /**
     * A separate holder from $showDialog$delegate: this one feeds OnboardingScreen's showDialog
     * argument, while the other keys the second side effect.
     */
    public final BooleanState $showDialog$delegate$1;
    public final BooleanState $queryText$delegate;
    public final BooleanState $selectedTab$delegate;
    public final BooleanState $sortOrder$delegate;
    public final BooleanState $columnCount$delegate;
    public final BooleanState $screenMode$delegate;
    public final BooleanState $itemList$delegate;
    public final BooleanState $title$delegate;
    public final BooleanState $subtitle$delegate;
    public final BooleanState $enabled$delegate;

    public ScreenContentLambda(OnboardingViewModel onboardingViewModel, MutableState nonNull, BooleanState showLoading, BooleanState showError, NavigationHost navigator, BooleanState validatedUser, BooleanState showDialog, BooleanState pageIndex, BooleanState showDialog2, BooleanState queryText, BooleanState selectedTab, BooleanState sortOrder, BooleanState columnCount, BooleanState screenMode, BooleanState itemList, BooleanState title, BooleanState subtitle, BooleanState enabled) {
        this.$host = onboardingViewModel;
        this.$nonNull = nonNull;
        this.$showLoading$delegate = showLoading;
        this.$showError$delegate = showError;
        this.$navigator = navigator;
        this.$validatedUser$delegate = validatedUser;
        this.$showDialog$delegate = showDialog;
        this.$pageIndex$delegate = pageIndex;
        this.$showDialog$delegate$1 = showDialog2;
        this.$queryText$delegate = queryText;
        this.$selectedTab$delegate = selectedTab;
        this.$sortOrder$delegate = sortOrder;
        this.$columnCount$delegate = columnCount;
        this.$screenMode$delegate = screenMode;
        this.$itemList$delegate = itemList;
        this.$title$delegate = title;
        this.$subtitle$delegate = subtitle;
        this.$enabled$delegate = enabled;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedFlags) {
        Snapshot snapshot = (Snapshot) scope;
        NavEntryHolder entryHolder = (NavEntryHolder) entry;
        Composer composerBase = (Composer) composerArg;
        ((Integer) changedFlags).getClass();
        snapshot.getClass();
        entryHolder.getClass();
        // Holders are read as boxed values and cast or unboxed: a wrong type throws
        // ClassCastException, and a null number or Boolean throws NullPointerException at the
        // intValue or unboxing step.
        int pageIndex = ((Number) this.$pageIndex$delegate.getValue()).intValue();
        boolean showDialog = (Boolean) this.$showDialog$delegate$1.getValue();
        String queryText = (String) this.$queryText$delegate.getValue();
        ProgressState selectedTab = (ProgressState) this.$selectedTab$delegate.getValue();
        int sortOrder = ((Number) this.$sortOrder$delegate.getValue()).intValue();
        int columnCount = ((Number) this.$columnCount$delegate.getValue()).intValue();
        XtreamValidationResult screenMode = (XtreamValidationResult) this.$screenMode$delegate.getValue();
        ComposerImpl composer = (ComposerImpl) composerBase;
        OnboardingViewModel host = this.$host;
        // All callbacks down to the screen call key on host alone; instances of the same callback
        // class differ only in the selector number passed with host.
        boolean biCallbackChanged = composer.changed(host);
        Object biCallbackSlot = composer.rememberedValue();
        ComposerEmpty empty = ComposerKey.EMPTY;
        if (biCallbackChanged || biCallbackSlot == empty) {
            biCallbackSlot = new OnboardingBiCallback(host, 0);
            composer.updateRememberedValue(biCallbackSlot);
        }
        Function2 biCallback = (Function2) biCallbackSlot;
        boolean triCallbackChanged = composer.changed(host);
        Object triCallbackSlot = composer.rememberedValue();
        if (triCallbackChanged || triCallbackSlot == empty) {
            triCallbackSlot = new OnboardingTriCallback(host, 0);
            composer.updateRememberedValue(triCallbackSlot);
        }
        Function3 triCallback = (Function3) triCallbackSlot;
        boolean otherTriCallbackChanged = composer.changed(host);
        Object otherTriCallbackSlot = composer.rememberedValue();
        if (otherTriCallbackChanged || otherTriCallbackSlot == empty) {
            otherTriCallbackSlot = new OnboardingTriCallback(host, 1);
            composer.updateRememberedValue(otherTriCallbackSlot);
        }
        Function3 otherTriCallback = (Function3) otherTriCallbackSlot;
        boolean firstCallbackChanged = composer.changed(host);
        Object firstCallbackSlot = composer.rememberedValue();
        if (firstCallbackChanged || firstCallbackSlot == empty) {
            // OnboardingCallback selectors appear out of order (2, 3, 4, then 5, 6, 0, and 1
            // last); each slot's selector decides which branch of OnboardingCallback its screen
            // parameter triggers, so swapping two slots swaps behaviour.
            firstCallbackSlot = new OnboardingCallback(host, 2);
            composer.updateRememberedValue(firstCallbackSlot);
        }
        Function0 firstCallback = (Function0) firstCallbackSlot;
        boolean secondCallbackChanged = composer.changed(host);
        Object secondCallbackSlot = composer.rememberedValue();
        if (secondCallbackChanged || secondCallbackSlot == empty) {
            secondCallbackSlot = new OnboardingCallback(host, 3);
            composer.updateRememberedValue(secondCallbackSlot);
        }
        Function0 secondCallback = (Function0) secondCallbackSlot;
        boolean thirdCallbackChanged = composer.changed(host);
        Object thirdCallbackSlot = composer.rememberedValue();
        if (thirdCallbackChanged || thirdCallbackSlot == empty) {
            thirdCallbackSlot = new OnboardingCallback(host, 4);
            composer.updateRememberedValue(thirdCallbackSlot);
        }
        Function0 thirdCallback = (Function0) thirdCallbackSlot;
        boolean multiCallbackChanged = composer.changed(host);
        Object multiCallbackSlot = composer.rememberedValue();
        if (multiCallbackChanged || multiCallbackSlot == empty) {
            // The only callback of the MultiArgFunction type, built from host with selector 0.
            multiCallbackSlot = new OnboardingMultiCallback(host, 0);
            composer.updateRememberedValue(multiCallbackSlot);
        }
        MultiArgFunction multiCallback = (MultiArgFunction) multiCallbackSlot;
        boolean firstInputChanged = composer.changed(host);
        Object firstInputSlot = composer.rememberedValue();
        if (firstInputChanged || firstInputSlot == empty) {
            // Input callbacks use selectors 2, then 0 and 1 further down; each feeds a different
            // Function1 parameter of OnboardingScreen.
            firstInputSlot = new OnboardingInputCallback(host, 2);
            composer.updateRememberedValue(firstInputSlot);
        }
        Function1 firstInput = (Function1) firstInputSlot;
        boolean fourthCallbackChanged = composer.changed(host);
        Object fourthCallbackSlot = composer.rememberedValue();
        if (fourthCallbackChanged || fourthCallbackSlot == empty) {
            fourthCallbackSlot = new OnboardingCallback(host, 5);
            composer.updateRememberedValue(fourthCallbackSlot);
        }
        Function0 fourthCallback = (Function0) fourthCallbackSlot;
        boolean fifthCallbackChanged = composer.changed(host);
        Object fifthCallbackSlot = composer.rememberedValue();
        if (fifthCallbackChanged || fifthCallbackSlot == empty) {
            fifthCallbackSlot = new OnboardingCallback(host, 6);
            composer.updateRememberedValue(fifthCallbackSlot);
        }
        Function0 fifthCallback = (Function0) fifthCallbackSlot;
        boolean sixthCallbackChanged = composer.changed(host);
        Object sixthCallbackSlot = composer.rememberedValue();
        if (sixthCallbackChanged || sixthCallbackSlot == empty) {
            sixthCallbackSlot = new OnboardingCallback(host, 0);
            composer.updateRememberedValue(sixthCallbackSlot);
        }
        Function0 sixthCallback = (Function0) sixthCallbackSlot;
        // itemList is read from its holder and passed as-is, with no remembering.
        List itemList = (List) this.$itemList$delegate.getValue();
        boolean secondInputChanged = composer.changed(host);
        Object secondInputSlot = composer.rememberedValue();
        if (secondInputChanged || secondInputSlot == empty) {
            secondInputSlot = new OnboardingInputCallback(host, 0);
            composer.updateRememberedValue(secondInputSlot);
        }
        Function1 secondInput = (Function1) secondInputSlot;
        boolean thirdInputChanged = composer.changed(host);
        Object thirdInputSlot = composer.rememberedValue();
        if (thirdInputChanged || thirdInputSlot == empty) {
            thirdInputSlot = new OnboardingInputCallback(host, 1);
            composer.updateRememberedValue(thirdInputSlot);
        }
        Function1 thirdInput = (Function1) thirdInputSlot;
        String title = (String) this.$title$delegate.getValue();
        String subtitle = (String) this.$subtitle$delegate.getValue();
        boolean enabled = (Boolean) this.$enabled$delegate.getValue();
        boolean seventhCallbackChanged = composer.changed(host);
        Object seventhCallbackSlot = composer.rememberedValue();
        if (seventhCallbackChanged || seventhCallbackSlot == empty) {
            seventhCallbackSlot = new OnboardingCallback(host, 1);
            composer.updateRememberedValue(seventhCallbackSlot);
        }
        // The seventh OnboardingCallback (selector 1) is cast and passed straight from its slot;
        // every other argument is a local built above.
        OnboardingScreenKt.OnboardingScreen(pageIndex, showDialog, queryText, selectedTab, sortOrder, columnCount, screenMode, biCallback, triCallback, otherTriCallback, firstCallback, secondCallback, thirdCallback, multiCallback,
                firstInput, fourthCallback, fifthCallback, sixthCallback, itemList, secondInput, thirdInput, title, subtitle, enabled, (Function0) seventhCallbackSlot, null, composer, 0);
        Object effectStateSlot = composer.rememberedValue();
        // Created only once, starting at FALSE, and not keyed on anything, so the same holder is
        // handed to every later DashboardSync and its value survives when the sync is rebuilt.
        if (effectStateSlot == empty) {
            effectStateSlot = ComposablesKt.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(effectStateSlot);
        }
        MutableState effectState = (MutableState) effectStateSlot;
        MutableState nonNull = this.$nonNull;
        Boolean nonNullValue = (Boolean) nonNull.getValue();
        BooleanState showLoading = this.$showLoading$delegate;
        Boolean showLoadingValue = (Boolean) showLoading.getValue();
        // The discarded booleanValue() calls are null checks: a null in showLoading or showError
        // throws before the values are used as effect keys.
        showLoadingValue.booleanValue();
        BooleanState showError = this.$showError$delegate;
        Boolean showErrorValue = (Boolean) showError.getValue();
        showErrorValue.booleanValue();
        // changedValue is given the holders themselves, not their current values, so a different
        // holder forces a new DashboardSync even if it holds the same Boolean.
        boolean statesChanged = composer.changedValue(nonNull) | composer.changedValue(showLoading) | composer.changedValue(showError);
        NavigationHost navigator = this.$navigator;
        boolean syncChanged = statesChanged | composer.changed(navigator);
        Object syncSlot = composer.rememberedValue();
        if (syncChanged || syncSlot == empty) {
            // DashboardSync receives navigator, the three holders and the shared effectState, not
            // the unboxed values.
            DashboardSync sync = new DashboardSync(navigator, nonNull, effectState, showLoading, showError, null);
            composer.updateRememberedValue(sync);
            syncSlot = sync;
        }
        // The three current values are the effect's keys alongside the remembered sync. Example:
        // showLoading going from true to false changes the second key, while the sync object stays
        // the same if the holders and navigator did not change.
        ComposablesKt.LaunchedEffect(nonNullValue, showLoadingValue, showErrorValue, (Function2) syncSlot, composer);
        BooleanState validatedUser = this.$validatedUser$delegate;
        Boolean validatedUserValue = (Boolean) validatedUser.getValue();
        validatedUserValue.booleanValue();
        // Rebuilt when the validatedUser holder, host or navigator changes; selector 0 marks this
        // as the validated-user effect, and the dialog effect below uses 1.
        boolean validatedChanged = composer.changedValue(validatedUser) | composer.changed(host) | composer.changed(navigator);
        Object validatedSlot = composer.rememberedValue();
        if (validatedChanged || validatedSlot == empty) {
            StateSuspendLambda validatedEffect = new StateSuspendLambda(host, navigator, validatedUser, null, 0);
            composer.updateRememberedValue(validatedEffect);
            validatedSlot = validatedEffect;
        }
        // sideEffect takes the current value first, then the composer, then the action, an
        // argument order different from LaunchedEffect above.
        ComposablesKt.sideEffect(validatedUserValue, composer, (Function2) validatedSlot);
        BooleanState dialogState = this.$showDialog$delegate;
        Boolean dialogValue = (Boolean) dialogState.getValue();
        dialogValue.booleanValue();
        // Same keying as the validated-user effect, but over the first showDialog holder, not the
        // one passed to the screen.
        boolean dialogChanged = composer.changedValue(dialogState) | composer.changed(host) | composer.changed(navigator);
        Object dialogSlot = composer.rememberedValue();
        if (dialogChanged || dialogSlot == empty) {
            StateSuspendLambda dialogEffect = new StateSuspendLambda(host, navigator, dialogState, null, 1);
            composer.updateRememberedValue(dialogEffect);
            dialogSlot = dialogEffect;
        }
        ComposablesKt.sideEffect(dialogValue, composer, (Function2) dialogSlot);
        return Unit.INSTANCE;
    }
}
