/*
 * Room entity recording the channels each profile has pinned, each with an ordering value.
 */
package com.m3u.data.database.model

import androidx.room.Entity

/**
 * Pinned channel table
 */
@Entity(
    tableName = "pinned_channels",
    primaryKeys = ["profileId", "channelId"]
)
/**
 * The composite key allows only one pin per profile-channel pair.
 */
data class PinnedChannel(
    val profileId: Int,
    val channelId: Int,
    val order: Int,
    val pinnedAt: Long = System.currentTimeMillis()
)
