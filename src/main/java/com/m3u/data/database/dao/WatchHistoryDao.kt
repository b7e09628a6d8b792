/*
 * Watch history per profile and channel. upsert writes whole rows, while updateProgress only
 * changes an existing row, so an upsert must come first. Continue-watching uses progress_ms
 * divided by duration_ms: 5000 of 10000 gives 0.5 and the row is kept, 9500 gives 0.95 and it is
 * dropped. With duration 0, NULLIF makes the ratio NULL, the comparison fails, and the row is
 * dropped.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.WatchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchHistoryDao {

    /**
     * A conflicting row is replaced in full, which resets any column not set in history.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(history: WatchHistory)

    /**
     * Started, unfinished items under 90 % of their duration, newest first, at most 10;
     * observeRecent lists every item, newest first, capped at limit (50 by default).
     */
    @Query("SELECT * FROM watch_history WHERE profile_id = :profileId AND completed = 0 AND progress_ms > 0 AND (progress_ms * 1.0 / NULLIF(duration_ms, 0)) < 0.9 ORDER BY watched_at DESC LIMIT 10")
    fun observeContinueWatching(profileId: Int): Flow<List<WatchHistory>>

    /**
     * Unlike continue-watching, completed and unstarted items are included too.
     */
    @Query("SELECT * FROM watch_history WHERE profile_id = :profileId ORDER BY watched_at DESC LIMIT :limit")
    fun observeRecent(profileId: Int, limit: Int = 50): Flow<List<WatchHistory>>

    /**
     * Null when the profile has no row for this channel.
     */
    @Query("SELECT * FROM watch_history WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun getForChannel(profileId: Int, channelId: Int): WatchHistory?

    @Query("UPDATE watch_history SET progress_ms = :progressMs, watched_at = :watchedAt WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun updateProgress(profileId: Int, channelId: Int, progressMs: Long, watchedAt: Long = System.currentTimeMillis())

    /**
     * Also empties that profile's continue-watching and recent Flows.
     */
    @Query("DELETE FROM watch_history WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)
}
