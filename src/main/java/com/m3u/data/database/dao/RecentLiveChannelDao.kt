package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.RecentLiveChannel
import kotlinx.coroutines.flow.Flow

/**
 * REPLACE refreshes an existing row instead of adding a duplicate, so viewing a channel again
 * moves it to the front of the list.
 */
@Dao
interface RecentLiveChannelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(channel: RecentLiveChannel): Long

    @Query("SELECT * FROM recent_live_channels WHERE profile_id = :profileId ORDER BY last_watched_at DESC LIMIT 20")
    fun observeRecentChannels(profileId: Long): Flow<List<RecentLiveChannel>>

    @Query("SELECT * FROM recent_live_channels WHERE profile_id = :profileId ORDER BY last_watched_at DESC LIMIT 20")
    suspend fun getRecentChannels(profileId: Long): List<RecentLiveChannel>

    /**
     * Keeps the 20 channels watched most recently for the profile and deletes the rest. With 25
     * rows, the 5 oldest by last_watched_at are removed; 20 or fewer rows are left alone. Call it
     * after upsert so the newest view counts.
     */
    @Query("DELETE FROM recent_live_channels WHERE id NOT IN (SELECT id FROM recent_live_channels WHERE profile_id = :profileId ORDER BY last_watched_at DESC LIMIT 20) AND profile_id = :profileId")
    suspend fun pruneOldChannels(profileId: Long)
}
