/*
 * Maps one query row: the playlist's columns plus a "count" column.
 */
package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class PlaylistWithCount(
    @Embedded val playlist: Playlist,
    @ColumnInfo("count") val count: Int
)
