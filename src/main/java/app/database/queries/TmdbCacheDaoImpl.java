/*
 * Implements TmdbCacheDao over the tmdb_cache table by building task objects and running them with
 * CursorUtil.executeSuspending, using flags true, false for reads and false, true for writes.
 * Observed queries are instead wrapped in a Flow from Notifier.createFlow that names tmdb_cache.
 * Single-id lookups share RoomQuery, time-based ones share ProfileQueryTask, and the two id-list
 * lookups build their SQL per call. Most writes answer Unit, but deleteExpired and insertOrReplace
 * hand back the executor's result unchanged.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import app.background.LambdaAdapter;
import app.coroutines.Continuation;
import app.dbutil.CursorUtil;
import app.flow.Flow;
import app.flow4.CoroutineSingletons;
import app.observe.Notifier;
import app.stdlib.Unit;
import app.suspend.ComposeReuseHelper;
import app.text.PlaceholderUtil;
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.TmdbCacheDao;
import com.m3u.data.database.model.TmdbCache;

import java.util.List;

public final class TmdbCacheDaoImpl implements TmdbCacheDao {
   public final RoomDatabase __db;
   public final MultiEntityInsertAdapter __upsertAdapterOfTmdbCache;

   public TmdbCacheDaoImpl(M3UDatabase_Impl database) {
      this.__db = database;
      this.__upsertAdapterOfTmdbCache = new MultiEntityInsertAdapter(11);
   }

   @Override
   public Object deleteByChannelId(int channelId, Continuation continuation) {
      RoomQuery query = new RoomQuery(channelId, 4);
      // Returning the suspension marker lets the caller resume later; any finished result is
      // replaced by Unit.
      Object result = CursorUtil.executeSuspending(__db, continuation, query, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object deleteExpired(long before, Continuation continuation) {
      ProfileQueryTask query = new ProfileQueryTask(before, 22);
      // Unlike deleteByChannelId, the executor's result is returned as is, so whatever the task
      // yields reaches the caller.
      return CursorUtil.executeSuspending(__db, continuation, query, false, true);
   }

   @Override
   public Object getByChannelId(int channelId, Continuation continuation) {
      RoomQuery query = new RoomQuery(channelId, 3);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Object getByChannelIds(List channelIds, Continuation continuation) {
      // The SQL is built per call because the IN list needs one placeholder per id; for example,
      // three ids give three placeholders between the parentheses.
      StringBuilder builder = ComposeReuseHelper.newBuilder("SELECT * FROM tmdb_cache WHERE channel_id IN (");
      PlaceholderUtil.appendPlaceholders(channelIds.size(), builder);
      builder.append(")");
      // DatabaseQuery2 receives both the finished SQL and the id list; observeByChannelIds builds
      // the same text but passes 9 instead of 10.
      DatabaseQuery2 query = new DatabaseQuery2(builder.toString(), 10, channelIds);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Object getByRelationId(String relationId, Continuation continuation) {
      DatabaseQuery3 query = new DatabaseQuery3(relationId, 10);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Object getCacheCount(Continuation continuation) {
      DatabaseQueries query = new DatabaseQueries(15);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Object getCachedCountSince(long since, Continuation continuation) {
      ProfileQueryTask query = new ProfileQueryTask(since, 21);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Object getExpiredCaches(long before, int limit, Continuation continuation) {
      DatabaseLambda query = new DatabaseLambda(before, limit, 5);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Object getTopRatedContent(int limit, Continuation continuation) {
      RoomQuery query = new RoomQuery(limit, 5);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Object insertOrReplace(TmdbCache cache, Continuation continuation) {
      LambdaAdapter task = new LambdaAdapter(this, cache, 29);
      // The single-row write returns the executor's result directly, while insertOrReplaceAll
      // below replaces a finished result with Unit.
      return CursorUtil.executeSuspending(__db, continuation, task, false, true);
   }

   @Override
   public Object insertOrReplaceAll(TmdbCache[] caches, Continuation continuation) {
      // The whole array goes to one task, so all rows are written through a single
      // executeSuspending call with the write flags.
      DispatchLambda task = new DispatchLambda(this, caches, 0);
      Object result = CursorUtil.executeSuspending(__db, continuation, task, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Flow observeByChannelId(int channelId) {
      RoomQuery query = new RoomQuery(channelId, 6);
      return Notifier.createFlow(__db, false, new String[]{"tmdb_cache"}, query);
   }

   @Override
   public Flow observeByChannelIds(List channelIds) {
      // Same SQL text as getByChannelIds, built with a plain StringBuilder. It is fixed when the
      // Flow is created, with one placeholder per id in the list at that moment.
      StringBuilder builder = new StringBuilder();
      builder.append("SELECT * FROM tmdb_cache WHERE channel_id IN (");
      PlaceholderUtil.appendPlaceholders(channelIds.size(), builder);
      builder.append(")");
      DatabaseQuery2 query = new DatabaseQuery2(builder.toString(), 9, channelIds);
      return Notifier.createFlow(__db, false, new String[]{"tmdb_cache"}, query);
   }
}
