/*
 * Implements storage for pending playlist confirmations over one shared database. Each call
 * becomes a task passed to CursorUtil.performSuspending, reads with flags (true, false) and writes
 * with (false, true), while observeAll returns a Flow registered on
 * pending_playlist_confirmations. insert and update run through PendingConfirmationWriter, which
 * reaches back into this DAO's insertionAdapter and updateAdapter. Both fields are set in the
 * constructor, before either write can be made.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.PendingPlaylistConfirmationDao;
import com.m3u.data.database.model.PendingPlaylistConfirmation;
import coroutines.Continuation;
import flow.Flow;
import app.flow4.CoroutineSingletons;
import io.ktor.server.engine.internal.a_2;
import lang.Unit;
import observation.Notifier;
import util.CursorUtil;

/**
 * Room-backed implementation of {@link PendingPlaylistConfirmationDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingPlaylistConfirmationDaoImpl implements
    PendingPlaylistConfirmationDao {
  public final RoomDatabase database;

  public final MultiEntityInsertAdapter insertionAdapter;

  // Variant 0 holds the full-row UPDATE that PendingConfirmationWriter variant 0 runs through
  // handle.
  public final PendingConfirmationUpdateAdapter updateAdapter;

  public PendingPlaylistConfirmationDaoImpl(final M3UDatabase_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new MultiEntityInsertAdapter(4);
    this.updateAdapter = new PendingConfirmationUpdateAdapter(0);
  }

  @Override
  public final Object getPendingRetries(final long maxAttempts, final int limit,
      final Continuation $completion) {
    // maxAttempts is a long and limit an int, passed to DatabaseLambda with selector 3.
    return CursorUtil.performSuspending(database, $completion, new DatabaseLambda(maxAttempts, limit, 3), true, false);
  }

  @Override
  public final Object getAll(final Continuation $completion) {
    // DatabaseQueries variants 4, 5 and 3 (getAll, observeAll, getCount) are three separate
    // statements told apart only by that number.
    return CursorUtil.performSuspending(database, $completion, new DatabaseQueries(4), true, false);
  }

  @Override
  public final Object getByBackendUrlId(final String backendUrlId,
      final Continuation $completion) {
    return CursorUtil.performSuspending(database, $completion, new a_2(backendUrlId, 25), true, false);
  }

  @Override
  public final Flow observeAll() {
    return Notifier.createFlow(database, false, new String[] {"pending_playlist_confirmations"}, new DatabaseQueries(5));
  }

  @Override
  public final Object insert(final PendingPlaylistConfirmation resource,
      final Continuation $completion) {
    // Unlike update, insert returns the writer's result directly, which is either the value from
    // insertAndReturnId or the suspension marker, not Unit.
    return CursorUtil.performSuspending(database, $completion, new PendingConfirmationWriter(this, resource, 1), false, true);
  }

  @Override
  public final Object update(final PendingPlaylistConfirmation resource,
      final Continuation $completion) {
    final Object result = CursorUtil.performSuspending(database, $completion, new PendingConfirmationWriter(this, resource, 0), false, true);
    // Pass suspension through; otherwise the write finished and yields Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object deleteExpired(final long olderThan, final Continuation $completion) {
    // olderThan goes to LongArgQuery variant 6, and that query decides which rows count as
    // expired.
    final Object result = CursorUtil.performSuspending(database, $completion, new LongArgQuery(olderThan, 6), false, true);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object deleteByBackendUrlId(final String backendUrlId,
      final Continuation $completion) {
    // Same task class as getByBackendUrlId but variant 26 instead of 25, which turns the lookup
    // into a delete.
    final Object result = CursorUtil.performSuspending(database, $completion, new a_2(backendUrlId, 26), false, true);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object getCount(final Continuation $completion) {
    return CursorUtil.performSuspending(database, $completion, new DatabaseQueries(3), true, false);
  }
}
