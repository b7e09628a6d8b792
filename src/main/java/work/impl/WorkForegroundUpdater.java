/*
 * Holds the processor, task executor and work-spec DAO that are used together for foreground
 * updates; the DAO comes from the database given to the constructor.
 */
package work.impl;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

import runtime.Processor;

import tasks.TaskExecutor;

import work.Logger;

public final class WorkForegroundUpdater {
    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public final Processor processor;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase,
                                 Processor processor,
                                 TaskExecutor taskExecutor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        // The DAO is fetched once here, so workDatabase must be non-null when the object is built.
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
