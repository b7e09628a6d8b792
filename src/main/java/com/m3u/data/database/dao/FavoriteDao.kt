/*
 * Room DAO for favorites, where each row is addressed by profile_id, content_type and content_id.
 * Lists come newest first by added_at, and each row's user_rating can be watched and set.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Favorite
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {

    @Query("SELECT * FROM favorites WHERE profile_id = :profileId AND content_type = :type ORDER BY added_at DESC")
    fun observeByType(profileId: Int, type: String): Flow<List<Favorite>>

    @Query("SELECT * FROM favorites WHERE profile_id = :profileId ORDER BY added_at DESC")
    fun observeByProfile(profileId: Int): Flow<List<Favorite>>

    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId)")
    suspend fun isFavorite(profileId: Int, type: String, contentId: Int): Boolean

    /**
     * On a key conflict the stored row is replaced, so its user_rating takes the value carried by
     * the new favorite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(favorite: Favorite)

    @Query("DELETE FROM favorites WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId")
    suspend fun remove(profileId: Int, type: String, contentId: Int)

    @Query("DELETE FROM favorites WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)

    /**
     * Emits null both when no row matches and when the stored rating is null.
     */
    @Query("SELECT user_rating FROM favorites WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId")
    fun observeRating(profileId: Int, type: String, contentId: Int): Flow<Int?>

    /**
     * Only changes an existing favorite: with no matching row nothing happens, and a null rating
     * clears the stored one.
     */
    @Query("UPDATE favorites SET user_rating = :rating WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId")
    suspend fun setRating(profileId: Int, type: String, contentId: Int, rating: Int?)

}
