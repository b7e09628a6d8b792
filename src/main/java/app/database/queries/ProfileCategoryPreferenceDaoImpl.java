/*
 * Implements ProfileCategoryPreferenceDao over the profile_category_preferences table. Deletion
 * and the selected-categories Flow go through ProfileQueryTask with a long profile id, and the
 * bulk write goes through LambdaAdapter. Each write runs through CursorUtil.executeSuspending with
 * flags false, true and answers Unit unless the call suspends.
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
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao;

import java.util.List;

public final class ProfileCategoryPreferenceDaoImpl implements ProfileCategoryPreferenceDao {
   public final RoomDatabase __db;
   public final MultiEntityInsertAdapter __upsertAdapterOfProfileCategoryPreferenceEntity;

   public ProfileCategoryPreferenceDaoImpl(M3UDatabase_Impl database) {
      this.__db = database;
      this.__upsertAdapterOfProfileCategoryPreferenceEntity = new MultiEntityInsertAdapter(6);
   }

   @Override
   public Object deleteAllForProfile(long profileId, Continuation continuation) {
      ProfileQueryTask query = new ProfileQueryTask(profileId, 7);
      Object result = CursorUtil.executeSuspending(__db, continuation, query, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public Flow getSelectedCategories(long profileId) {
      // Only profile_category_preferences is named for this Flow, so no other table is listed as a
      // dependency.
      ProfileQueryTask query = new ProfileQueryTask(profileId, 8);
      return Notifier.createFlow(
         __db, false, new String[]{"profile_category_preferences"}, query
      );
   }

   @Override
   public Object upsertPreferences(List preferences, Continuation continuation) {
      // The list is handed to LambdaAdapter untouched; an empty list still goes through the
      // executor.
      LambdaAdapter task = new LambdaAdapter(this, preferences, 23);
      Object result = CursorUtil.executeSuspending(__db, continuation, task, false, true);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
