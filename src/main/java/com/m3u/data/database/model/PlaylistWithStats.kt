/*
 * Attaches channel, movie and series counts to a playlist, each defaulting to zero; totalCount
 * adds them up on each read.
 */
package com.m3u.data.database.model

import androidx.room.Embedded

data class PlaylistWithStats(
    @Embedded val playlist: Playlist,
    val channelCount: Int = 0,
    val movieCount: Int = 0,
    val seriesCount: Int = 0
) {
    val totalCount: Int
        get() = channelCount + movieCount + seriesCount
}
