/*
 * Stores one Room row per downloaded channel for a profile, holding its file path, size, progress,
 * status and timestamps.
 */
package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite primary key allows only one row per channel per profile, and deleting the parent
 * Profile also deletes its downloads.
 */
@Entity(
    tableName = "content_downloads",
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["id"],
            childColumns = ["profileId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("profileId", "channelId")],
    primaryKeys = ["profileId", "channelId"]
)
data class Download(
    val profileId: Int,
    val channelId: Int,
    val downloadPath: String,
    val sizeBytes: Long,
    val progress: Float,
    val status: DownloadStatus,
    val downloadedAt: Long,
    val lastPlayedAt: Long?
)
