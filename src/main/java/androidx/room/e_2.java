/*
 * Binds one entity onto an acquired statement and executes it; the finally block returns the
 * statement even when bind or execute throws.
 */
package androidx.room;

import sqlite.SqlStatement;

public abstract class e_2 extends d1_2 {
    public e_2(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement sqlStatement, Object obj);

    public final void execute(Object entity) {
        SqlStatement acquire = acquire();
        try {
            bind(acquire, entity);
            acquire.execute();
        } finally {
            release(acquire);
        }
    }
}
