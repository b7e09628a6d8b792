package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.ProfileCategoryPreference
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileCategoryPreferenceDao {
    /**
     * Upserts only; preferences missing from the list are kept, so replacing a whole selection
     * needs deleteAllForProfile first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPreferences(preferences: List<ProfileCategoryPreference>)

    @Query("DELETE FROM profile_category_preferences WHERE profileId = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * Despite the name, this returns every stored preference row for the profile and applies no
     * selection filter.
     */
    @Query("SELECT * FROM profile_category_preferences WHERE profileId = :profileId")
    fun getSelectedCategories(profileId: Long): Flow<List<ProfileCategoryPreference>>
}
