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
     * REPLACE deletes any row that clashes on a unique key and inserts a fresh one; the returned
     * value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(confirmation: PendingPlaylistConfirmation): Long

    @Update
    suspend fun update(confirmation: PendingPlaylistConfirmation)

    /**
     * Removes every row with this backendUrlId, while getByBackendUrlId returns only one of them
     * via LIMIT 1.
     */
    @Query("DELETE FROM pending_playlist_confirmations WHERE backendUrlId = :backendUrlId")
    suspend fun deleteByBackendUrlId(backendUrlId: String)

    @Query("SELECT * FROM pending_playlist_confirmations WHERE backendUrlId = :backendUrlId LIMIT 1")
    suspend fun getByBackendUrlId(backendUrlId: String): PendingPlaylistConfirmation?

    @Query("SELECT * FROM pending_playlist_confirmations WHERE nextRetryAt <= :minTimestamp ORDER BY nextRetryAt ASC LIMIT :limit")
    suspend fun getPendingRetries(minTimestamp: Long, limit: Int = 20): List<PendingPlaylistConfirmation>

    @Query("SELECT * FROM pending_playlist_confirmations ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<PendingPlaylistConfirmation>>

    @Query("SELECT * FROM pending_playlist_confirmations ORDER BY createdAt DESC")
    suspend fun getAll(): List<PendingPlaylistConfirmation>

    @Query("SELECT COUNT(*) FROM pending_playlist_confirmations")
    suspend fun getCount(): Int

    /**
     * maxAge is an absolute cutoff time, not a duration: rows created strictly before it are
     * removed.
     */
    @Query("DELETE FROM pending_playlist_confirmations WHERE createdAt < :maxAge")
    suspend fun deleteExpired(maxAge: Long)
}
