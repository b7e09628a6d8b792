/*
 * Loads rows for a paged query source: each call to loadRows runs the given statement as a read on
 * the RowMapper's database through CursorUtil.performSuspending. The CursorQuery variant equals
 * this object's variant for 0 to 10, and any other value uses 11. The table tracker, database and
 * table names go to the PagedQuerySource superclass.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import androidx.room.z0_2;
import coroutines.Continuation;
import paging.PagedQuerySource;
import util.CursorUtil;

public final class SuspendingQueryFlow extends PagedQuerySource {
  public final int variant;

  /**
   * Only its database field is read here; each load runs against that database.
   */
  public final RowMapper source;

  public SuspendingQueryFlow(final z0_2 tableTracker, final RowMapper observableSomething,
      final RoomDatabase database, final String[] tableNames, final int variant) {
    super(tableTracker, database, tableNames);
    this.variant = variant;
    this.source = observableSomething;
  }

  @Override
  public final Object loadRows(final z0_2 queryStatement,
      final Continuation $completion) {
    // The cases differ only in the CursorQuery variant, so variant 3 runs CursorQuery 3, while an
    // out-of-range value such as 15 or -1 falls to default and runs CursorQuery 11.
    switch (variant) {
      case 0: {
      // The (true, false) flags are the read form used by the DAOs here; the result may be the
      // suspension marker.
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 0), true, false);
      }

      case 1: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 1), true, false);
      }

      case 2: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 2), true, false);
      }

      case 3: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 3), true, false);
      }

      case 4: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 4), true, false);
      }

      case 5: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 5), true, false);
      }

      case 6: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 6), true, false);
      }

      case 7: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 7), true, false);
      }

      case 8: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 8), true, false);
      }

      case 9: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 9), true, false);
      }

      case 10: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 10), true, false);
      }

      default: {
      return CursorUtil.performSuspending(source.database, $completion, new CursorQuery(queryStatement, 11), true, false);
      }

    }
  }
}
