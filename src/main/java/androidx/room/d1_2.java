/*
 * Hands out a statement for the query the subclass supplies. One lazily compiled statement is
 * shared between calls, and extra ones are compiled while it is busy.
 */
package androidx.room;

import core.LazyValue;
import java.util.concurrent.atomic.AtomicBoolean;
import sqlite.SqlStatement;
import app.background.MultiCaseSupplier;

public abstract class d1_2 {
    public final RoomDatabase database;
    public final AtomicBoolean inUse;
    /**
     * Built on the first getValue through MultiCaseSupplier; acquire and release both read it.
     */
    public final LazyValue statement;

    public d1_2(RoomDatabase database) {
        this.database = database;
        this.inUse = new AtomicBoolean(false);
        MultiCaseSupplier multiCaseSupplier = new MultiCaseSupplier(this, 3);
        this.statement = new LazyValue(multiCaseSupplier);
    }

    // The shared statement goes to one caller at a time; others get a freshly compiled one
    public final SqlStatement acquire() {
        RoomDatabase db = this.database;
        // Checked before the flag is touched, so a rejected call leaves the shared statement free.
        db.assertNotMainThread();
        if (this.inUse.compareAndSet(false, true)) {
            return (SqlStatement) this.statement.getValue();
        }
        return db.compileStatement(createQuery());
    }

    public abstract String createQuery();

    public final void release(SqlStatement statement) {
        // Only the shared instance clears the flag; statements compiled for overflow callers pass
        // through unchanged. Calling release before any acquire still builds the shared statement
        // here.
        if (statement == ((SqlStatement) this.statement.getValue())) {
            this.inUse.set(false);
        }
    }
}
