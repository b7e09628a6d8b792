/*
 * Publishes a fresh ProgressState to the view model's qrCodeUrl flow as a one-shot coroutine body.
 * The ProgressState is built from the captured numbers and an empty map. create copies every
 * captured value into a new instance bound to the given continuation. invoke then runs that
 * instance's body directly; the body has no suspension point, so the update completes inside the
 * call.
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

public final class PageStateUpdate extends SuspendLambda implements Function2 {
    public final float weight;
    public final int textSize;
    public final int maxItems;
    public final OnboardingViewModel viewModel;
    public final int spacing;
    public final int padding;
    public final int color;

    public PageStateUpdate(OnboardingViewModel onboardingViewModel, int i, int i2, int i3, int i4, float f, int i5, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
        this.textSize = i;
        this.maxItems = i2;
        this.spacing = i3;
        this.padding = i4;
        this.weight = f;
        this.color = i5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps every captured value, so each launch publishes the same state.
        return new PageStateUpdate(this.viewModel, this.textSize, this.maxItems, this.spacing, this.padding, this.weight, this.color, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PageStateUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, so no state is written in
        // that case.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.viewModel.qrCodeUrl;
        // Argument order matters: textSize goes first, then maxItems, spacing, padding, weight and
        // color fill later positions. The map is empty and the other slots hold null or zero.
        ProgressState progressState = new ProgressState(this.textSize, EmptyMap.INSTANCE, null, 0, 0, this.maxItems, this.spacing, this.padding, this.weight, this.color, null, 1052);
        // getClass() throws NullPointerException if the flow is null, before setValue is reached.
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(progressState);
        return Unit.INSTANCE;
    }
}
