/*
 * Maps a set of invalidated table ids back to table names and passes the names to the database
 * object when at least one matches. The id and name arrays are parallel, so the name at position i
 * belongs to the id at position i. The constructor rejects arrays of unequal length.
 */
package androidx.room;

import builders.CollectionBuilder;
import checks.Checks;
import app.collections.EmptySetHolder;
import helpers.Notifier;
import java.util.Set;

public final class a0_2 {
    public final k_2 database;
    public final Set observedTables;
    public final int[] tableIds;
    public final String[] tableNames;

    public a0_2(k_2 database, int[] tableIds, String[] tableNames) {
        this.database = database;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        if (tableIds.length != tableNames.length) {
            Checks.checkFailed("Check failed.");
            throw null;
        }
        // notifyObservers reads this precomputed set only when there is exactly one table.
        this.observedTables = tableNames.length == 0 ? EmptySetHolder.EMPTY : Notifier.singletonSet(tableNames[0]);
    }

    public final int[] getTableIds() {
        return this.tableIds;
    }

    public final void notifyObservers(Set invalidatedTablesIds) {
        Set set;
        int[] iArr = this.tableIds;
        int length = iArr.length;
        if (length == 0) {
            set = EmptySetHolder.EMPTY;
        } else if (length != 1) {
            CollectionBuilder collectionBuilder = new CollectionBuilder();
            int length2 = iArr.length;
            // i is the position in tableNames, kept in step with i2. For example, ids [4, 7] with
            // {7} invalidated yield only tableNames[1].
            int i = 0;
            for (int i2 = 0; i2 < length2; i2++) {
                int i3 = iArr[i2];
                int i4 = i + 1;
                if (invalidatedTablesIds.contains(i3)) {
                    collectionBuilder.add(this.tableNames[i]);
                }
                i = i4;
            }
            set = Notifier.setFrom(collectionBuilder);
        } else {
            set = invalidatedTablesIds.contains(iArr[0]) ? this.observedTables : EmptySetHolder.EMPTY;
        }
        // Nothing matched, so the database is not called.
        if (set.isEmpty()) {
            return;
        }
        this.database.b(set);
    }
}
