/*
 * Adapts SchemaCallbackBase events to the g0_2 owner. Create, open and upgrade each wrap the
 * SqlConnection in a new DatabaseWrapper and pass it on.
 */
package androidx.room;

import framework.SqlConnection;
import sqlite.SchemaCallbackBase;
import wrappers.DatabaseWrapper;

public final class e0_2 extends SchemaCallbackBase {
    public final g0_2 owner;

    public e0_2(g0_2 owner, int i) {
        super(i);
        this.owner = owner;
    }

    @Override // sqlite.SchemaCallbackBase
    public final void onCreate(SqlConnection connection) {
        this.owner.d(new DatabaseWrapper(connection));
    }

    // Downgrades take the same path as upgrades
    @Override // sqlite.SchemaCallbackBase
    public final void onDowngrade(SqlConnection connection, int i, int i2) {
        onUpgrade(connection, i, i2);
    }

    @Override // sqlite.SchemaCallbackBase
    public final void onOpen(SqlConnection connection) {
        g0_2 schemaListener = this.owner;
        schemaListener.f(new DatabaseWrapper(connection));
        // The raw connection is stored only after f returns, so f runs before this field is
        // updated.
        schemaListener.g = connection;
    }

    @Override // sqlite.SchemaCallbackBase
    public final void onUpgrade(SqlConnection connection, int i, int i2) {
        // The two integers are passed through in the same order they arrive, for both upgrades and
        // downgrades.
        this.owner.e(new DatabaseWrapper(connection), i, i2);
    }
}
