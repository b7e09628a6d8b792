/*
 * Runnable whose selector picks one of three jobs on two stored objects. It either runs a task and
 * then asks a g1_2 to schedule the next, registers a back-invoke callback with an observer, or
 * resumes a continuation with a result.
 */
package androidx.room;

import backinvoke.BackInvokeCallback;
import backinvoke.BackInvokeSupport;
import app.ui.home.CancellableContinuation;
import results.ContinuationResult;
import support.BackInvokeObserver;

public final class f1_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public f1_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable command = (Runnable) this.first;
                g1_2 executor = (g1_2) this.second;
                try {
                    command.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            case 1:
                BackInvokeSupport._access$addObserverForBackInvoker((BackInvokeObserver) this.first, (BackInvokeCallback) this.second);
                return;
            default:
                ((CancellableContinuation) this.first).resumeWith((ContinuationResult) this.second);
                return;
        }
    }
}
