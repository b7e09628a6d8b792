/*
 * Implements the per-profile movie list. add, remove and clearByProfile are writes through
 * CursorUtil.performSuspending with flags (false, true), while observeByProfile and isInList
 * return Flows registered on the movie_list table. Each operation puts its arguments in a small
 * task object whose numeric variant selects the statement, for example IntPairQuery 13 for removal
 * and 12 for the membership check. Every write gives Unit once it has finished and passes the
 * suspension marker through.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import app.background.LambdaAdapter;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.MovieListDao;
import com.m3u.data.database.model.MovieList;
import coroutines.Continuation;
import flow.Flow;
import app.flow4.CoroutineSingletons;
import io.ktor.websocket.a_2;
import lang.Unit;
import observation.Notifier;
import util.CursorUtil;

/**
 * Room-backed implementation of {@link MovieListDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieListDaoImpl implements MovieListDao {
  public final RoomDatabase database;

  public final MultiEntityInsertAdapter insertionAdapter;

  public MovieListDaoImpl(final M3UDatabase_Impl __db) {
    this.database = __db;
    // Variant 3 of the shared insert adapter, built once per DAO.
    this.insertionAdapter = new MultiEntityInsertAdapter(3);
  }

  @Override
  public final Object add(final MovieList entity, final Continuation $completion) {
    final Object result = CursorUtil.performSuspending(database, $completion, new LambdaAdapter(this, entity, 19), false, true);
    // Pass suspension through; otherwise the write finished and yields Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object remove(final int profileId, final int movieId,
      final Continuation $completion) {
    // profileId and movieId are both int, so swapping them compiles but removes a different entry.
    final Object result = CursorUtil.performSuspending(database, $completion, new IntPairQuery(profileId, movieId, 13), false, true);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Flow observeByProfile(final int profileId) {
    return Notifier.createFlow(database, false, new String[] {"movie_list"}, new a_2(profileId, 22));
  }

  @Override
  public final Flow isInList(final int profileId, final int movieId) {
    // A Flow rather than a one-shot read, registered on movie_list, so a membership change in that
    // table is what it tracks.
    return Notifier.createFlow(database, false, new String[] {"movie_list"}, new IntPairQuery(profileId, movieId, 12));
  }

  @Override
  public final Object clearByProfile(final int profileId, final Continuation $completion) {
    // Same task class as observeByProfile but variant 21 instead of 22; only the variant number
    // separates the clearing write from the observing query.
    final Object result = CursorUtil.performSuspending(database, $completion, new a_2(profileId, 21), false, true);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
