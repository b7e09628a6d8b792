package work.impl;

import app.suspend.ViewTracker;

import model.WorkGenerationalId;

import work.Logger;

import java.util.HashMap;

/**
 * A timer that can schedule work to be executed in the background after a specified amount
 * of time.
 */

public final class WorkTimer {

    public static final String TAG = Logger.tagWithPrefix("WorkTimer");
    /**
     * Keyed by WorkGenerationalId. stopTimer changes both maps only while holding lock.
     */
    public final HashMap<WorkGenerationalId, WorkTimerRunnable> timerTasks = new HashMap<>();
    public final HashMap listeners = new HashMap<>();
    public final Object lock = new Object();
    public final ViewTracker scheduler;

    public WorkTimer(ViewTracker scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Stops tracking the execution time for a specified {@link WorkGenerationalId}.
     *
     * @param workSpecId The {@link androidx.work.impl.model.WorkSpec} to look for.
     */
    public final void stopTimer(WorkGenerationalId workSpecId) {
        synchronized (lock) {
            WorkTimerRunnable removed = timerTasks.remove(workSpecId);
            if (removed != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workSpecId);
                listeners.remove(workSpecId);
            }
        }
    }
}
