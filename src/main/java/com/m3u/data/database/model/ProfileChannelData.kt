package com.m3u.data.database.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Association entity for per-profile user data on channels
 * (favourite, hidden, seen, rating).
 */
@Entity(
    tableName = "profile_channel_data",
    primaryKeys = ["profileId", "channelId"],
)
/**
 * Composite key allows one row per profile and channel; separate indexes on each column speed
 * lookups by profile or by channel alone. Defaults mean unseen, not favourite, visible, unrated.
 */
@Keep
data class ProfileChannelData(
    @ColumnInfo(index = true) val profileId: Int,
    @ColumnInfo(index = true) val channelId: Int,
    val seen: Long = 0L,
    val favourite: Boolean = false,
    val hidden: Boolean = false,
    val userRating: Int = 0,
)
