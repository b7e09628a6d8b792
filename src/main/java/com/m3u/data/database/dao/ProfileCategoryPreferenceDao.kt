/*
 * Per-profile category choices: upsertPreferences writes rows, deleteAllForProfile clears them,
 * and getSelectedCategories streams only the names marked selected.
 */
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
     * Rows that conflict on a key are replaced, so a resent category with a new is_selected value
     * overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPreferences(preferences: List<ProfileCategoryPreference>)

    /**
     * Removes both selected and unselected rows.
     */
    @Query("DELETE FROM profile_category_preferences WHERE profile_id = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * The names of the categories the profile has selected.
     */
    @Query("SELECT category FROM profile_category_preferences WHERE profile_id = :profileId AND is_selected = 1")
    fun getSelectedCategories(profileId: Long): Flow<List<String>>
}
