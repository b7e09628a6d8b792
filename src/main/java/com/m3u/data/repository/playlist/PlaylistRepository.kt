package com.m3u.data.repository.playlist

import android.net.Uri
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.parser.xtream.XtreamChannelInfo
import com.m3u.data.parser.xtream.XtreamSeriesInfo
import kotlinx.coroutines.flow.Flow

/**
 * Playlists: subscribing to M3U urls and Xtream accounts (download, parse, store), refreshing and
 * removing them, their categories and the EPG sources they use.
 */
interface PlaylistRepository {
    fun observeAll(): Flow<List<Playlist>>

    fun observeAllEpgs(): Flow<List<Playlist>>

    /**
     * Every playlist with the number of its channels.
     */
    fun observeAllCounts(): Flow<Map<Playlist, Int>>

    suspend fun get(url: String): Playlist?

    suspend fun getAll(): List<Playlist>

    /**
     * Downloads the M3U playlist at [url], stores it under [title] and its channels in batches;
     * [callback] hears the progress. Favourite and hidden channels of an earlier import stay.
     */
    suspend fun m3uOrThrow(
        title: String,
        url: String,
        initialize: Boolean = false,
        callback: (PlaylistProgress) -> Unit = {}
    )

    /**
     * Logs in to the Xtream server at [server] and imports live, VOD and series streams (only
     * those of [source], "live", "vod" or "series", when given) as one playlist per kind.
     */
    suspend fun xtreamOrThrow(
        title: String,
        server: String,
        username: String,
        password: String,
        source: String?,
        initialize: Boolean = false,
        onProgress: (PlaylistProgress) -> Unit = {}
    )

    /**
     * Imports the playlist at [url] again from its source.
     */
    suspend fun refresh(url: String)

    suspend fun updateLastRefreshed(url: String, timestamp: Long)

    /**
     * Removes the playlist and its channels, keeping favourite and hidden ones.
     */
    suspend fun unsubscribe(url: String): Playlist?

    /**
     * Removes the playlist, every channel of it and, for an EPG source, its programmes.
     */
    suspend fun hardDelete(url: String)

    suspend fun insertEpgAsPlaylist(title: String, epgUrl: String)

    suspend fun addEpgUrlToAllPlaylists(epgUrl: String)

    suspend fun removeEpgUrlFromAllPlaylists(epgUrl: String)

    /**
     * The categories of the playlist matching [query], less those the user hid.
     */
    suspend fun getCategoriesByPlaylistUrlIgnoreHidden(url: String, query: String): List<String>

    /**
     * The Xtream series info (seasons, details, episodes) of a series channel.
     */
    suspend fun getSeriesInfoOrThrow(series: Channel): XtreamSeriesInfo

    suspend fun readEpisodesOrThrow(series: Channel): List<XtreamChannelInfo.Episode>

    /**
     * Writes every playlist with its channels to the file at [uri].
     */
    suspend fun backupOrThrow(uri: Uri)

    /**
     * Stores the playlists and channels of a file written by [backupOrThrow].
     */
    suspend fun restoreOrThrow(uri: Uri)
}
