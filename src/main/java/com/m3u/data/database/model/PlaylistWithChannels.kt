/*
 * Room loads a playlist together with every channel whose playlist-URL column equals the
 * playlist's URL.
 */
package com.m3u.data.database.model

data class PlaylistWithChannels(
    @androidx.room.Embedded val playlist: Playlist,
    @androidx.room.Relation(
        parentColumn = Playlist.COLUMN_URL,
        entityColumn = Channel.COLUMN_PLAYLIST_URL
    )
    val channels: List<Channel>
)
