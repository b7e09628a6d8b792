/*
 * Implements followed-series storage by handing each operation to CursorUtil.performSuspending
 * against one shared database, together with a small task object that carries the arguments. Reads
 * pass (true, false) as the final two flags and writes pass (false, true), a pairing each method
 * here keeps. observeFollowedSeries instead returns a Flow registered on the followed_series table
 * through Notifier.createFlow. unfollow and updateNextEpisode turn a finished write into Unit and
 * pass the suspension marker through unchanged.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import app.background.LambdaAdapter;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.FollowedSeriesDao;
import com.m3u.data.database.model.FollowedSeries;
import coroutines.Continuation;
import flow.Flow;
import app.flow4.CoroutineSingletons;
import lang.Unit;
import observation.Notifier;
import util.CursorUtil;

/**
 * Room-backed implementation of {@link FollowedSeriesDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FollowedSeriesDaoImpl implements FollowedSeriesDao {
  public final RoomDatabase database;

  // Built once per DAO with variant 2 of the shared insert adapter and kept for the DAO's
  // lifetime.
  public final MultiEntityInsertAdapter insertionAdapter;

  public FollowedSeriesDaoImpl(final M3UDatabase_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new MultiEntityInsertAdapter(2);
  }

  @Override
  public final Object upsert(final FollowedSeries entity, final Continuation $completion) {
    // The task receives this DAO and the entity, and its result is returned as is, which may be
    // the suspension marker.
    return CursorUtil.performSuspending(database, $completion, new LambdaAdapter(this, entity, 18), false, true);
  }

  @Override
  public final Flow observeFollowedSeries(final long profileId) {
    // followed_series is the only table named, so this Flow is tied to changes in that table
    // alone.
    return Notifier.createFlow(database, false, new String[] {"followed_series"}, new LongArgQuery(profileId, 5));
  }

  @Override
  public final Object isFollowing(final long profileId, final String seriesId,
      final Continuation $completion) {
    return CursorUtil.performSuspending(database, $completion, new ProfileQueryTask(1, profileId, seriesId), true, false);
  }

  @Override
  public final Object unfollow(final long profileId, final String seriesId,
      final Continuation $completion) {
    final Object result = CursorUtil.performSuspending(database, $completion, new ProfileQueryTask(2, profileId, seriesId), false, true);
    // Pass suspension through; otherwise the write finished and yields Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object updateNextEpisode(final long profileId, final String seriesId,
      final Integer nextSeason, final Integer nextEpisode, final int nextEpisodeDate,
      final Continuation $completion) {
    // nextSeason and nextEpisode are nullable Integers and go to TaskQuery unchanged; the check
    // below then gives Unit once the write has finished.
    final Object result = CursorUtil.performSuspending(database, $completion, new TaskQuery(nextSeason, nextEpisode, nextEpisodeDate, profileId, seriesId), false, true);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object getFollowedSeries(final long profileId, final int limit, final int offset,
      final Continuation $completion) {
    // Arguments reach ProfileRangeQuery as limit, offset, selector 1, profileId; limit and offset
    // are both int, so swapping them still compiles but asks for a different page.
    return CursorUtil.performSuspending(database, $completion, new ProfileRangeQuery(limit, offset, 1, profileId), true, false);
  }
}
