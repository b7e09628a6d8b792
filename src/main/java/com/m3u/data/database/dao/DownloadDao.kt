/*
 * Room DAO for the downloads table, whose queries address rows by profileId and channelId. Flows
 * let callers watch one profile's downloads newest first, a single download, and the bytes of
 * completed downloads. Suspending calls add, update, change progress and delete rows.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.m3u.data.database.model.Download
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {
    @Query("SELECT * FROM downloads WHERE profileId = :profileId ORDER BY downloadedAt DESC")
    fun observeByProfile(profileId: Int): Flow<List<Download>>

    /**
     * Emits null when no row matches the profile and channel.
     */
    @Query("SELECT * FROM downloads WHERE profileId = :profileId AND channelId = :channelId")
    fun observeDownload(profileId: Int, channelId: Int): Flow<Download?>

    /**
     * status is raw text; getTotalStorageUsed counts only rows whose status is exactly
     * 'COMPLETED'.
     */
    @Query("UPDATE downloads SET progress = :progress, status = :status WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun updateProgress(profileId: Int, channelId: Int, progress: Float, status: String)

    /**
     * Plain insert with the default abort strategy, so a primary-key clash makes the call throw.
     */
    @Insert
    suspend fun add(download: Download)

    @Update
    suspend fun update(download: Download)

    @Query("DELETE FROM downloads WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun remove(profileId: Int, channelId: Int)

    @Query("DELETE FROM downloads WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)

    /**
     * With no completed downloads SUM returns NULL, so the value is nullable.
     */
    @Query("SELECT SUM(sizeBytes) FROM downloads WHERE profileId = :profileId AND status = 'COMPLETED'")
    fun getTotalStorageUsed(profileId: Int): Flow<Long?>
}
