/*
 * Wraps a continuation and forwards a result to it only when its state moves from
 * COROUTINE_SUSPENDED to RESUMED. That state is held in a volatile field changed by
 * compare-and-set. The wrapper reports the delegate's context and uses the delegate as its caller
 * frame when it is one.
 */
package app.coroutine.core;

import app.coroutine.internal.CoroutineStackFrame;
import app.flow4.CoroutineSingletons;
import app.logging.Logger;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    private volatile Object result;
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public SafeContinuation(Continuation continuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        this.delegate = continuation;
        // Starts in COROUTINE_SUSPENDED, so the first resumeWith forwards straight to the delegate
        // instead of parking the value.
        this.result = coroutineSingletons;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        // A failed compare-and-set means the state changed meanwhile, so the loop rereads it and
        // tries again. From UNDECIDED the value is only stored. From COROUTINE_SUSPENDED the state
        // becomes RESUMED and the delegate is resumed. Any other state logs and returns.
        while (true) {
            Object obj2 = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (obj2 == coroutineSingletons) {
                if (resultUpdater.compareAndSet(this, coroutineSingletons, obj)) {
                    return;
                }
            } else {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (obj2 == coroutineSingletons2) {
                    if (resultUpdater.compareAndSet(this, coroutineSingletons2, CoroutineSingletons.RESUMED)) {
                        this.delegate.resumeWith(obj);
                        return;
                    }
                } else {
                    Logger.log("Already resumed");
                    return;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
