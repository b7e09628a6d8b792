package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Pending playlist confirmations table.
 * Tracks playlist confirmations that still have to be sent to the backend.
 */
@Entity(
    tableName = "pending_playlist_confirmations",
    indices = [
        Index(value = ["backendUrlId"]),
        Index(value = ["deviceId"])
    ]
)
/**
 * Nothing here makes a row unique, so queuing the same playlist twice creates two rows. A
 * lastAttemptAt of 0 means no attempt has been made yet, and it stays at 0 until an attempt
 * records a timestamp.
 */
data class PendingPlaylistConfirmation(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val backendUrlId: String,           // Backend to notify
    val playlistUrl: String,            // Playlist URL to confirm
    val playlistName: String,           // Playlist name
    val deviceId: String,               // Device ID
    val attemptCount: Int = 0,          // Number of retry attempts
    val lastAttemptAt: Long = 0L,       // Timestamp of last attempt
    val createdAt: Long = System.currentTimeMillis(),
    val lastError: String? = null       // Last error message
)
