/*
 * Implements WatchHistoryDao over the watch_history table. Reads and the observed Flows wrap
 * RoomQuery or DatabaseQueryTask, progress updates use UpdateProgressQuery, and whole-record
 * writes go through DispatchLambda. Each write runs with flags false, true and yields Unit once
 * finished, or the suspension marker if it suspends. Each Flow names only watch_history.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import app.coroutines.Continuation;
import app.dbutil.CursorUtil;
import app.flow.Flow;
import app.flow4.CoroutineSingletons;
import app.observe.Notifier;
import app.stdlib.Unit;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.WatchHistoryDao;
import com.m3u.data.database.model.WatchHistory;

public final class WatchHistoryDaoImpl implements WatchHistoryDao {
   public final RoomDatabase __db;
   public final MultiEntityInsertAdapter __upsertAdapterOfWatchHistoryEntity;

   public WatchHistoryDaoImpl(M3UDatabase_Impl database) {
      this.__db = database;
      this.__upsertAdapterOfWatchHistoryEntity = new MultiEntityInsertAdapter(12);
   }

   @Override
   public Object clearByProfile(int profileId, Continuation continuation) {
      RoomQuery query = new RoomQuery(profileId, 7);
      Object result = CursorUtil.executeSuspending(__db, continuation, query, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object getForChannel(int profileId, int channelId, Continuation continuation) {
      // getForChannel and observeRecent build the same DatabaseQueryTask shape: the second int is
      // channelId here but limit there, with 20 and 19 as the third arguments.
      DatabaseQueryTask query = new DatabaseQueryTask(profileId, channelId, 20);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Flow observeContinueWatching(int profileId) {
      RoomQuery query = new RoomQuery(profileId, 8);
      return Notifier.createFlow(
         __db, false, new String[]{"watch_history"}, query
      );
   }

   @Override
   public Flow observeRecent(int profileId, int limit) {
      DatabaseQueryTask query = new DatabaseQueryTask(profileId, limit, 19);
      return Notifier.createFlow(
         __db, false, new String[]{"watch_history"}, query
      );
   }

   @Override
   public Object updateProgress(
      int profileId,
      int channelId,
      long progressMs,
      long watchedAt,
      Continuation continuation
   ) {
      // UpdateProgressQuery takes progress and time before the keys, so the arguments are
      // reordered from this method's parameters; swapping them would write ids into progress_ms
      // and watched_at.
      UpdateProgressQuery query = new UpdateProgressQuery(progressMs, watchedAt, profileId, channelId);
      Object result = CursorUtil.executeSuspending(__db, continuation, query, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object upsert(WatchHistory history, Continuation continuation) {
      // The same DispatchLambda class serves TmdbCacheDaoImpl's insertOrReplaceAll with 0; here
      // the third argument is 1 and the entity is a single WatchHistory.
      DispatchLambda task = new DispatchLambda(this, history, 1);
      Object result = CursorUtil.executeSuspending(__db, continuation, task, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
