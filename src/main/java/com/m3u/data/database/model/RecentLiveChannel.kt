/*
 * Room entity recording a live channel watched under a profile, with the time it was last watched.
 */
package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one row per profile and stream pair.
 */
@Entity(
    tableName = "recent_live_channels",
    indices = [Index(value = ["profileId", "streamId"], unique = true)]
)
data class RecentLiveChannel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val profileId: Long,
    val streamId: Int,
    val title: String,
    val logoUrl: String? = null,
    val lastWatchedAt: Long
)
