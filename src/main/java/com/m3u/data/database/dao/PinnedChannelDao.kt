/*
 * Per-profile channel pins stored as profileId/channelId rows. pin writes a row, unpin and
 * clearByProfile delete rows, and the reads test, count or stream a profile's pins, newest
 * pinnedAt first.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.PinnedChannel
import kotlinx.coroutines.flow.Flow

@Dao
interface PinnedChannelDao {

    /**
     * REPLACE overwrites a conflicting row instead of failing, so pinning again with a later
     * pinnedAt moves the channel up in observeByProfile.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun pin(pinnedChannel: PinnedChannel)

    @Query("DELETE FROM pinned_channels WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun unpin(profileId: Int, channelId: Int)

    @Query("DELETE FROM pinned_channels WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)

    /**
     * EXISTS yields 0 or 1, which Room returns as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = :profileId AND channelId = :channelId)")
    suspend fun isPinned(profileId: Int, channelId: Int): Boolean

    @Query("SELECT COUNT(*) FROM pinned_channels WHERE profileId = :profileId")
    suspend fun getCount(profileId: Int): Int

    @Query("SELECT * FROM pinned_channels WHERE profileId = :profileId ORDER BY pinnedAt DESC")
    fun observeByProfile(profileId: Int): Flow<List<PinnedChannel>>
}
