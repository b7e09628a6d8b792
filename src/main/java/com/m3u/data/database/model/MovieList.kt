/*
 * Room entity listing the channels each profile has added to its movie list.
 */
package com.m3u.data.database.model

import androidx.room.Entity

/**
 * Movie list table
 */
@Entity(
    tableName = "movie_list",
    primaryKeys = ["profileId", "channelId"]
)
/**
 * The composite key allows only one row per profile-channel pair.
 */
data class MovieList(
    val profileId: Int,
    val channelId: Int,
    val addedAt: Long = System.currentTimeMillis(),
)
