/*
 * Moves a task's outcome into a v_2 future. e computes the value from the t_2's field a, and the
 * base class i0_2 is expected to pass that value to b or a thrown error to a. The futures n and l
 * are the same object, so both completion paths finish one future, and d lets the caller see
 * whether it is already done.
 */
package com.google.common.util.concurrent;

import androidx.media3.transformer.ExperimentalFrameExtractor;
import androidx.media3.transformer.t_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class u_2 extends i0_2 {

    public final t_2 m;
    public final v_2 n;
    public final v_2 l;
    public final w_2 i;

    public u_2(v_2 future, t_2 callable) {
        super();
        i = w_2.INSTANCE;
        n = future;
        l = future;
        this.m = callable;
    }

    @Override
    public final void a(Throwable failure) {
        // Both a and b clear l.n before completing the future, so the future no longer references
        // this object once it holds an outcome.
        l.n = null;
        // An ExecutionException is unwrapped so the future fails with its cause. A
        // CancellationException cancels the future without interruption instead of being stored as
        // a failure, and any other throwable is stored as is.
        if (failure instanceof ExecutionException) {
            l.setException(((ExecutionException) failure).getCause());
        } else if (failure instanceof CancellationException) {
            l.cancel(false);
        } else {
            l.setException(failure);
        }
    }

    @Override
    public final void b(Object value) {
        l.n = null;
        n.set(value);
    }

    @Override
    public final boolean d() {
        return l.isDone();
    }

    @Override
    public final Object e() throws ExecutionException {
        return ExperimentalFrameExtractor.e(m.a);
    }

    @Override
    public final String f() {
        return m.toString();
    }
}
