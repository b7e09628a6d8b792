/*
 * A j0_2 with two behaviours chosen by constructor. Built from a b_2, a forwards the connection to
 * that callback. Built from a WorkDatabase, it runs a cleanup delete inside a transaction.
 */
package androidx.room;

import sqlite.SqlWriter;
import work.WorkDatabase;

public final class f0_2 extends j0_2 {
    public final int mode;
    public final Object delegate;

    public f0_2(WorkDatabase workDatabase) {
        super();
        this.mode = 1;
        this.delegate = workDatabase;
    }

    @Override
    public final void a(SqlWriter connection) {
        switch (this.mode) {
            case 0:
                ((b_2) this.delegate).invoke(connection);
                return;
            default:
                // setTransactionSuccessful is reached only if execSQL returns, while
                // endTransaction runs either way.
                connection.beginTransaction();
                try {
                    // Deletes old finished work specs that no other spec still depends on
                    connection.execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " + (System.currentTimeMillis() - 86400000L) + " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
                    connection.setTransactionSuccessful();
                } finally {
                    connection.endTransaction();
                }
                return;
        }
    }

    public f0_2(b_2 callback) {
        super();
        this.mode = 0;
        this.delegate = callback;
    }
}
