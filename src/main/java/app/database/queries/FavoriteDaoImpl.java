/*
 * Implements FavoriteDao over the favorites table by wrapping each operation in a small task
 * object. Each task goes to CursorUtil, either run once through executeSuspending or repeatedly
 * through a Flow from Notifier.createFlow. Writes pass the flags false, true and reads pass true,
 * false, and every Flow names only the favorites table. The profile, content type and content id
 * triple keys removal, rating and lookups, and every task runs against the one database held in
 * __db.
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
import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.database.model.Favorite;
import io.ktor.websocket.a_2;

public final class FavoriteDaoImpl implements FavoriteDao {
   public final RoomDatabase __db;
   public final MultiEntityInsertAdapter __upsertAdapterOfFavoriteEntity;

   public FavoriteDaoImpl(M3UDatabase_Impl database) {
      this.__db = database;
      this.__upsertAdapterOfFavoriteEntity = new MultiEntityInsertAdapter(1);
   }

   @Override
   public Object add(Favorite favorite, Continuation continuation) {
      LambdaAdapter task = new LambdaAdapter(this, favorite, 17);
      // If the executor suspends, its marker must be returned unchanged so the caller's coroutine
      // can resume later; otherwise the task's own result is dropped and Unit is returned.
      Object result = CursorUtil.executeSuspending(__db, continuation, task, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object clearByProfile(int profileId, Continuation continuation) {
      a_2 query = new a_2(profileId, 19);
      Object result = CursorUtil.executeSuspending(__db, continuation, query, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object isFavorite(int profileId, String contentType, int contentId, Continuation continuation) {
      // isFavorite, observeRating and remove build the same FavoritesLambda from the same triple
      // and differ only in the third constructor argument (2 here, 0 and 1 below); this one runs
      // with the read flags and returns the executor's result as is.
      FavoritesLambda query = new FavoritesLambda(profileId, contentId, 2, contentType);
      return CursorUtil.executeSuspending(__db, continuation, query, true, false);
   }

   @Override
   public Flow observeByProfile(int profileId) {
      a_2 query = new a_2(profileId, 20);
      return Notifier.createFlow(
         __db, false, new String[]{"favorites"}, query
      );
   }

   @Override
   public Flow observeByType(int profileId, String contentType) {
      DatabaseQuery query = new DatabaseQuery(profileId, contentType);
      return Notifier.createFlow(
         __db, false, new String[]{"favorites"}, query
      );
   }

   @Override
   public Flow observeRating(int profileId, String contentType, int contentId) {
      FavoritesLambda query = new FavoritesLambda(profileId, contentId, 0, contentType);
      return Notifier.createFlow(
         __db, false, new String[]{"favorites"}, query
      );
   }

   @Override
   public Object remove(int profileId, String contentType, int contentId, Continuation continuation) {
      FavoritesLambda query = new FavoritesLambda(profileId, contentId, 1, contentType);
      Object result = CursorUtil.executeSuspending(__db, continuation, query, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object setRating(
      int profileId,
      String contentType,
      int contentId,
      Integer rating,
      Continuation continuation
   ) {
      // A null rating is passed straight through, and SetRatingQuery then writes NULL to
      // user_rating instead of a number.
      SetRatingQuery query = new SetRatingQuery(rating, profileId, contentType, contentId);
      Object result = CursorUtil.executeSuspending(__db, continuation, query, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
