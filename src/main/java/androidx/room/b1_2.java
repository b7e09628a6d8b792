/*
 * Subclass of k_2 whose b ignores the given table set and instead dispatches a DispatchRunnable
 * wrapping the stored c0_2 onto the main thread.
 */
package androidx.room;

import android.os.Looper;
import executor.TaskExecutor;
import java.util.Set;
import app.runnables.DispatchRunnable;

public final class b1_2 extends k_2 {
    public final c0_2 transaction;

    public b1_2(String[] tables, c0_2 transaction) {
        super(tables);
        this.transaction = transaction;
    }

    @Override
    public final void b(Set tables) {
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        // A fresh runnable is built on each call, so every notification is dispatched on its own.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this.transaction, 5);
        // Already on the main thread: run right away instead of posting
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            dispatchRunnable.run();
            return;
        }
        taskExecutor.postToMainThread(dispatchRunnable);
    }
}
