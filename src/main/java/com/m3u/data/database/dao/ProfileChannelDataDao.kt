package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ProfileChannelData
import kotlinx.coroutines.flow.Flow

/**
 * Per-profile seen, favourite, hidden and rating data of channels (`profile_channel_data`). Each
 * flag is written by an insert that adds the row when it is missing and an update that sets the
 * value, so the row's other columns keep their values.
 */
@Dao
interface ProfileChannelDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(data: ProfileChannelData)

    @Transaction
    suspend fun reportPlayed(profileId: Int, channelId: Int, timestamp: Long) {
        insertSeen(profileId, channelId, timestamp)
        updateSeen(profileId, channelId, timestamp)
    }

    @Transaction
    suspend fun toggleFavorite(profileId: Int, channelId: Int) {
        val favourite = !(get(profileId, channelId)?.favourite ?: false)
        insertFavourite(profileId, channelId, favourite)
        updateFavourite(profileId, channelId, favourite)
    }

    @Transaction
    suspend fun toggleHidden(profileId: Int, channelId: Int) {
        val hidden = !(get(profileId, channelId)?.hidden ?: false)
        insertHidden(profileId, channelId, hidden)
        updateHidden(profileId, channelId, hidden)
    }

    @Transaction
    suspend fun setRating(profileId: Int, channelId: Int, rating: Int) {
        insertRating(profileId, channelId, rating)
        updateRating(profileId, channelId, rating)
    }

    @Query("SELECT * FROM profile_channel_data WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun get(profileId: Int, channelId: Int): ProfileChannelData?

    @Query("SELECT * FROM profile_channel_data WHERE profile_id = :profileId AND channel_id = :channelId")
    fun observe(profileId: Int, channelId: Int): Flow<ProfileChannelData?>

    @Query("""
        SELECT c.* FROM streams c
        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        WHERE pcd.profile_id = :profileId AND pcd.seen != 0
        ORDER BY pcd.seen DESC
        LIMIT 1
    """)
    fun observePlayedRecently(profileId: Int): Flow<Channel?>

    @Query("""
        SELECT c.* FROM streams c
        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        WHERE pcd.profile_id = :profileId AND pcd.favourite = 1
        ORDER BY c.title ASC
    """)
    fun observeAllFavorites(profileId: Int): Flow<List<Channel>>

    @Query("""
        SELECT c.* FROM streams c
        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        WHERE pcd.profile_id = :profileId
        AND pcd.favourite = 1
        AND (pcd.seen = 0 OR (pcd.seen + :limit) < :current)
        ORDER BY c.title ASC
    """)
    fun observeAllUnseenFavorites(profileId: Int, limit: Long, current: Long): Flow<List<Channel>>

    @Query("""
        SELECT c.* FROM streams c
        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        WHERE pcd.profile_id = :profileId
        AND pcd.user_rating > 0
        ORDER BY pcd.user_rating DESC, c.title ASC
        LIMIT 50
    """)
    fun observeRatedChannels(profileId: Int): Flow<List<Channel>>

    @Query("""
        SELECT c.* FROM streams c
        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id
        WHERE pcd.profile_id = :profileId
        AND pcd.seen != 0
        ORDER BY pcd.seen DESC
        LIMIT 20
    """)
    fun observeContinueWatching(profileId: Int): Flow<List<Channel>>

    @Query("UPDATE profile_channel_data SET seen = :timestamp WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun updateSeen(profileId: Int, channelId: Int, timestamp: Long)

    @Query("INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, seen) VALUES (:profileId, :channelId, :timestamp)")
    suspend fun insertSeen(profileId: Int, channelId: Int, timestamp: Long)

    @Query("UPDATE profile_channel_data SET favourite = :value WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun updateFavourite(profileId: Int, channelId: Int, value: Boolean)

    @Query("INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, favourite) VALUES (:profileId, :channelId, :value)")
    suspend fun insertFavourite(profileId: Int, channelId: Int, value: Boolean)

    @Query("UPDATE profile_channel_data SET hidden = :value WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun updateHidden(profileId: Int, channelId: Int, value: Boolean)

    @Query("INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, hidden) VALUES (:profileId, :channelId, :value)")
    suspend fun insertHidden(profileId: Int, channelId: Int, value: Boolean)

    @Query("UPDATE profile_channel_data SET user_rating = :rating WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun updateRating(profileId: Int, channelId: Int, rating: Int)

    @Query("INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, user_rating) VALUES (:profileId, :channelId, :rating)")
    suspend fun insertRating(profileId: Int, channelId: Int, rating: Int)

    @Query("DELETE FROM profile_channel_data WHERE profile_id = :profileId")
    suspend fun deleteAllForProfile(profileId: Int)
}
