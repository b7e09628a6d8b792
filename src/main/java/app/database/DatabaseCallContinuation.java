/*
 * Holds the suspended state of BatchInserter.importWithFtsRebuild: the database, the latest result
 * and the step label. Resuming stores the result, sets the sign bit of label and calls
 * importWithFtsRebuild again with this frame.
 */
package app.database;

import frames.SuspendFrame;

import sqlite.SqlDatabase;

public final class DatabaseCallContinuation extends SuspendFrame {
    public SqlDatabase database;
    public Object result;
    public int label;

    public final BatchInserter owner;

    public DatabaseCallContinuation(BatchInserter batchInserter, SuspendFrame continuation) {
        super(continuation);
        this.owner = batchInserter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object importWithFtsRebuild;

        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        importWithFtsRebuild = this.owner.importWithFtsRebuild(null, this);

        return importWithFtsRebuild;
    }
}
