/*
 * Coroutine bodies bound to a MoviesViewModelState, with kind choosing the body. Kind 0 retries an
 * incomplete load: it passes TRUE to the loaded holder and passes the page value plus one to the
 * page holder. Kind 1 passes TRUE to the trigger holder. create clones the lambda with the same
 * kind and view model, and invoke runs that clone's invokeSuspend at once with Unit.
 */
package app.browse;

import android.util.Log;

import app.content2.MoviesViewModelState;

import j6.m_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ui.home.e0_2;

import re.t1_2;

public final class LoadRetryCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final MoviesViewModelState viewModel;

    public LoadRetryCoroutine(int i, Continuation continuation, MoviesViewModelState moviesViewModelState) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = moviesViewModelState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The argument is ignored, and only kind and viewModel carry over into the copy, so any
        // kind other than 0 is copied as kind 1.
        switch (this.kind) {
            case 0:
                return new LoadRetryCoroutine(0, continuation, this.viewModel);
            default:
                return new LoadRetryCoroutine(1, continuation, this.viewModel);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The cast is the only use of obj. Kind 0 expects an e0_2 and kind 1 a Map, and
                // any other non-null type throws ClassCastException before the body runs.
                LoadRetryCoroutine MoviesViewModelState = (LoadRetryCoroutine) create((e0_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                MoviesViewModelState.invokeSuspend(unit);
                return unit;
            default:
                LoadRetryCoroutine MoviesViewModelState2 = (LoadRetryCoroutine) create((Map) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                MoviesViewModelState2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                m_2.R(obj);
                MoviesViewModelState moviesViewModelState = this.viewModel;
                // The retry runs only when initialization has not happened and loaded still reads
                // false; once either flag is set, the coroutine does nothing. For example, page 3
                // with both flags false ends with loaded given TRUE and page given 4.
                if (!moviesViewModelState.initialized && !((Boolean) moviesViewModelState.loaded.getValue()).booleanValue()) {
                    Log.w("MoviesVM", "Detected incomplete loading, retrying...");
                    t1_2 moviesViewModelState2 = this.viewModel.loaded;
                    moviesViewModelState2.l(null, Boolean.TRUE);
                    this.viewModel.initialized = false;
                    t1_2 moviesViewModelState3 = this.viewModel.page;
                    moviesViewModelState3.l(null, Integer.valueOf(((Number) moviesViewModelState3.getValue()).intValue() + 1));
                }
                break;
            default:
                m_2.R(obj);
                t1_2 moviesViewModelState4 = this.viewModel.trigger;
                moviesViewModelState4.l(null, Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
