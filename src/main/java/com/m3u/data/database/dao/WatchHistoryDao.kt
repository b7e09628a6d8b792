package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.WatchHistory
import kotlinx.coroutines.flow.Flow

/**
 * Upsert replaces the existing entry on a key clash, resetting every column to the new values.
 */
@Dao
interface WatchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(history: WatchHistory)

    /**
     * Only unfinished items appear here, newest first and with no limit; observeRecent is the same
     * query capped at limit, 50 by default.
     */
    @Query("SELECT * FROM watch_history WHERE profileId = :profileId AND isCompleted = 0 ORDER BY watchedAt DESC")
    fun observeContinueWatching(profileId: Int): Flow<List<WatchHistory>>

    @Query("SELECT * FROM watch_history WHERE profileId = :profileId AND isCompleted = 0 ORDER BY watchedAt DESC LIMIT :limit")
    fun observeRecent(profileId: Int, limit: Int = 50): Flow<List<WatchHistory>>

    /**
     * Returns null when the channel has no history for this profile.
     */
    @Query("SELECT * FROM watch_history WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun getForChannel(profileId: Int, channelId: Int): WatchHistory?

    @Query("UPDATE watch_history SET progressMs = :progressMs, watchedAt = :watchedAt WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun updateProgress(profileId: Int, channelId: Int, progressMs: Long, watchedAt: Long = System.currentTimeMillis())

    /**
     * Removes finished and unfinished history alike for the profile.
     */
    @Query("DELETE FROM watch_history WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)
}
