package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Records when and how long a user watched specific content.
 */
@Entity(
    tableName = "watch_history",
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["id"],
            childColumns = ["profileId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("profileId"),
        Index("channelId"),
        Index("watchedAt"),
        Index("profileId", "channelId")
    ]
)
/**
 * Rows are removed with their profile through the cascade delete, and the composite index serves
 * lookups filtered by profile and channel together.
 */
data class WatchHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val profileId: Int,

    /** Reference to channel ID */
    val channelId: Int,

    /** When watching started (epoch millis) */
    val watchedAt: Long = System.currentTimeMillis(),

    /** Duration watched in milliseconds */
    val progressMs: Long = 0,

    /** Total duration of content in milliseconds */
    val durationMs: Long = 0,

    /** Was this session completed? */
    val completed: Boolean = false
)
