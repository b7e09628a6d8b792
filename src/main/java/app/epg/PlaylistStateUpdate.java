/*
 * Runs one of five one-shot coroutine bodies, chosen by kind, each writing OnboardingViewModel
 * state flows. create builds a new instance with the same kind, and invoke runs its body directly.
 * No body suspends, so every write finishes inside invoke. The kinds set the empty-playlist error,
 * turn refreshing on, turn refreshing off, clear the scan-completed flag, or finish QR scanning.
 */
package app.epg;

import app.model.ProgressState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaylistStateUpdate extends SuspendLambda implements Function2 {
    public final int kind;
    public final OnboardingViewModel state;

    public PlaylistStateUpdate(OnboardingViewModel onboardingViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.state = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Kind is preserved, except that any value above 3 becomes 4, which runs the same default
        // body.
        switch (this.kind) {
            case 0:
                return new PlaylistStateUpdate(this.state, continuation, 0);
            case 1:
                return new PlaylistStateUpdate(this.state, continuation, 1);
            case 2:
                return new PlaylistStateUpdate(this.state, continuation, 2);
            case 3:
                return new PlaylistStateUpdate(this.state, continuation, 3);
            default:
                return new PlaylistStateUpdate(this.state, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ((PlaylistStateUpdate) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((PlaylistStateUpdate) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((PlaylistStateUpdate) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((PlaylistStateUpdate) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((PlaylistStateUpdate) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Rethrows a failed resume result before any flow is written; each case starts
                // this way.
                ResultKt.throwOnFailure(obj);
                // Shows the empty-playlist message, then replaces qrCodeUrl with an all-zero
                // ProgressState over an empty map.
                MutableStateFlow mutableStateFlow = this.state.errorMessage;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue("No channels found in the playlist. Please check the URL or try a different playlist.");
                MutableStateFlow mutableStateFlow2 = this.state.qrCodeUrl;
                // The trailing constant is passed as given; every value slot is zero or null.
                ProgressState progressState = new ProgressState(0, EmptyMap.INSTANCE, null, 0, 0, 0, 0, 0, 0.0f, 0, null, 2044);
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(progressState);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Kind 1 only raises the refreshing flag, and kind 2 lowers it; they are meant to
                // bracket a refresh.
                MutableStateFlow mutableStateFlow3 = this.state.isRefreshing;
                mutableStateFlow3.getClass();
                mutableStateFlow3.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                MutableStateFlow mutableStateFlow4 = this.state.isRefreshing;
                mutableStateFlow4.getClass();
                mutableStateFlow4.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                // Resets the completed flag so a later completion can be observed again.
                MutableStateFlow mutableStateFlow5 = this.state.qrScanCompleted;
                Boolean bool = Boolean.FALSE;
                mutableStateFlow5.getClass();
                mutableStateFlow5.setValue(bool);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Polling is stopped first, so collectors reacting to qrScanCompleted or
                // currentStep already see isQrPolling as false.
                MutableStateFlow mutableStateFlow6 = this.state.isQrPolling;
                Boolean bool2 = Boolean.FALSE;
                mutableStateFlow6.getClass();
                mutableStateFlow6.setValue(bool2);
                // Clears any earlier error; unlike the other writes, this one has no getClass()
                // null check first.
                this.state.errorMessage.setValue(null);
                MutableStateFlow mutableStateFlow7 = this.state.qrScanCompleted;
                Boolean bool3 = Boolean.TRUE;
                mutableStateFlow7.getClass();
                mutableStateFlow7.setValue(bool3);
                MutableStateFlow mutableStateFlow8 = this.state.currentStep;
                // Moves the flow to step 6 last, after the completion flag is true.
                Integer num = new Integer(6);
                mutableStateFlow8.getClass();
                mutableStateFlow8.setValue(num);
                return Unit.INSTANCE;
        }
    }
}
