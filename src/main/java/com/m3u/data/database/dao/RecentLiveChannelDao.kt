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

    @Query("SELECT * FROM recent_live_channels WHERE profileId = :profileId ORDER BY lastViewedAt DESC")
    fun observeRecentChannels(profileId: Long): Flow<List<RecentLiveChannel>>

    @Query("SELECT * FROM recent_live_channels WHERE profileId = :profileId ORDER BY lastViewedAt DESC")
    suspend fun getRecentChannels(profileId: Long): List<RecentLiveChannel>

    /**
     * Keeps the 20 channels viewed most recently for the profile and deletes the rest. With 25
     * rows, the 5 oldest by lastViewedAt are removed. Call it after upsert so the newest view
     * counts.
     */
    @Query("""
        DELETE FROM recent_live_channels 
        WHERE profileId = :profileId 
        AND channelId NOT IN (
            SELECT channelId FROM recent_live_channels 
            WHERE profileId = :profileId 
            ORDER BY lastViewedAt DESC 
            LIMIT 20
        )
    """)
    /**
     * Does nothing when the profile has 20 or fewer rows.
     */
    suspend fun pruneOldChannels(profileId: Long)
}
