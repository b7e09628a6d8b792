/*
 * Executor that runs submitted commands one after another on a delegate executor. Each command is
 * queued, and the next is handed to the delegate only when the active one ends. Both modes share
 * the lock, the queue and the active slot. Mode 0 wraps commands in f1_2, and other modes wrap
 * them in SerialTask.
 */
package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import serial.SerialTask;

public final class g1_2 implements Executor {
    /**
     * Non-null while a wrapped task has been handed to the delegate; execute treats null as the
     * signal to start the queue.
     */
    public Runnable active;
    public final Executor delegate;
    public final int mode;
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque();

    public g1_2(int i, Executor executor) {
        this.mode = i;
        // Both branches store the executor the same way; the mode only changes how tasks are
        // wrapped and whether scheduleNext takes the lock.
        switch (i) {
            case 1:
                this.delegate = executor;
                return;
            default:
                this.delegate = executor;
                return;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.tasks.offer(new f1_2(command, this, 0));
                    // If a task is already active, the new one waits. The f1_2 wrapper calls
                    // scheduleNext after its command finishes, which starts the next.
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    this.tasks.add(new SerialTask(this, command, 0));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.tasks.poll();
                    this.active = runnable;
                    if (runnable != null) {
                        this.delegate.execute(runnable);
                        break;
                    }
                }
                return;
            default:
                // This path does not lock by itself; when reached from execute, the caller already
                // holds the lock.
                Runnable runnable2 = (Runnable) this.tasks.poll();
                this.active = runnable2;
                if (runnable2 != null) {
                    this.delegate.execute(runnable2);
                    return;
                }
                return;
        }
    }
}
