/*
 * Room access to pending playlist confirmations, one row per backend URL id, each tracking
 * created_at, attempt_count and last_attempt_at. getPendingRetries picks rows oldest first that
 * have fewer than 10 attempts and have either never been tried (last_attempt_at = 0) or were last
 * tried before minTimestamp. A row that reaches 10 attempts drops out of that list, and
 * deleteExpired can then remove it.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.m3u.data.database.model.PendingPlaylistConfirmation
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingPlaylistConfirmationDao {

    /**
     * A row that conflicts on a primary key or unique index is deleted and the new row is
     * inserted; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(confirmation: PendingPlaylistConfirmation): Long

    /**
     * Rows are matched by primary key; if no row matches, nothing changes.
     */
    @Update
    suspend fun update(confirmation: PendingPlaylistConfirmation)

    @Query("DELETE FROM pending_playlist_confirmations WHERE backend_url_id = :backendUrlId")
    suspend fun deleteByBackendUrlId(backendUrlId: String)

    /**
     * Returns null when there is no row; LIMIT 1 with no ORDER BY leaves the choice among
     * duplicates unspecified.
     */
    @Query("SELECT * FROM pending_playlist_confirmations WHERE backend_url_id = :backendUrlId LIMIT 1")
    suspend fun getByBackendUrlId(backendUrlId: String): PendingPlaylistConfirmation?

    @Query("SELECT * FROM pending_playlist_confirmations WHERE attempt_count < 10 AND (last_attempt_at = 0 OR last_attempt_at < :minTimestamp) ORDER BY created_at ASC LIMIT :limit")
    suspend fun getPendingRetries(minTimestamp: Long, limit: Int = 20): List<PendingPlaylistConfirmation>

    /**
     * Newest created_at first; the Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM pending_playlist_confirmations ORDER BY created_at DESC")
    fun observeAll(): Flow<List<PendingPlaylistConfirmation>>

    @Query("SELECT * FROM pending_playlist_confirmations ORDER BY created_at DESC")
    suspend fun getAll(): List<PendingPlaylistConfirmation>

    @Query("SELECT COUNT(*) FROM pending_playlist_confirmations")
    suspend fun getCount(): Int

    /**
     * Example: attempt_count 10, created_at 1000 and maxAge 2000 means the row is deleted; a row
     * with 9 attempts stays, however old it is.
     */
    @Query("DELETE FROM pending_playlist_confirmations WHERE attempt_count >= 10 AND created_at < :maxAge")
    suspend fun deleteExpired(maxAge: Long)
}
