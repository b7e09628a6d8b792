/*
 * Holds the prefixed log tag together with the work database and task executor given to the
 * constructor, for progress updates.
 */
package work.impl;

import androidx.work.impl.WorkDatabase;

import tasks.TaskExecutor;

import work.Logger;

public final class WorkProgressUpdater {

    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase,
                               TaskExecutor workTaskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = workTaskExecutor;
    }

}
