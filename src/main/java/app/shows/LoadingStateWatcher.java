/*
 * Suspend lambda with two behaviours selected by kind, both acting on the shared view model. Kind
 * 0 expects a coroutine scope and retries an incomplete load: when the model is neither
 * initialized nor visible, it logs a warning, sets visible to true and bumps the trigger counter.
 * Any other kind expects a Map and only sets the loading flow to true. create makes a fresh
 * instance with the same kind and view model, and invoke calls create and then runs invokeSuspend
 * on that instance at once, always returning Unit.
 */
package app.shows;

import android.util.Log;

import app.content2.ForyouViewModel;

import app.coroutine.core.Continuation;

import app.ui.home.CoroutineScope;

import runtime.ResultKt;

import base.Unit;

import flow.MutableStateFlow2;

import coroutines.SuspendLambda;

import functions.Function2;

import java.util.Map;

public final class LoadingStateWatcher extends SuspendLambda implements Function2 {
    public final int kind;
    public final ForyouViewModel viewModel;

    public LoadingStateWatcher(int kind, Continuation continuation, ForyouViewModel viewModel) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0: {
                LoadingStateWatcher newVar = new LoadingStateWatcher(0, completion, this.viewModel);
                return newVar;
            }
            default: {
                LoadingStateWatcher newVar = new LoadingStateWatcher(1, completion, this.viewModel);
                return newVar;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                // The casts reject arguments of the wrong type, so kind 0 must be given a
                // CoroutineScope and kind 1 a Map.
                LoadingStateWatcher watcher = (LoadingStateWatcher) this.create((CoroutineScope) value, (Continuation) completion);
                unit = Unit.INSTANCE;
                watcher.invokeSuspend(unit);
                return unit;
            }
            default: {
                LoadingStateWatcher watcher = (LoadingStateWatcher) this.create((Map) value, (Continuation) completion);
                unit = Unit.INSTANCE;
                watcher.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ForyouViewModel viewModel = this.viewModel;
                // The retry runs only when both checks fail; an initialized model or an already
                // visible one leaves all state untouched.
                if (viewModel.initialized) {
                    break;
                }
                // The cast and unboxing assume the visible flow holds a non-null Boolean.
                if ((Boolean) viewModel.visible.getValue()) {
                    break;
                }
                Log.w("ShowsVM", "Detected incomplete loading, retrying...");
                MutableStateFlow2 visible = viewModel.visible;
                visible.getClass();
                visible.updateState(null, Boolean.TRUE);
                viewModel.initialized = false;
                MutableStateFlow2 trigger = viewModel.trigger;
                // Writes the current counter plus one, so a value of 3 becomes 4 and anything
                // reading trigger sees a changed value.
                trigger.updateState(null, ((Number) trigger.getValue()).intValue() + 1);
                break;
            default:
                ResultKt.throwOnFailure(obj);
                MutableStateFlow2 loading = this.viewModel.loading;
                loading.getClass();
                // Kind 1 ignores the Map's contents and only raises the loading flag.
                loading.updateState(null, Boolean.TRUE);
        }

        return Unit.INSTANCE;
    }
}
