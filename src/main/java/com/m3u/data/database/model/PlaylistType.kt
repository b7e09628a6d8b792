package com.m3u.data.database.model

import com.m3u.data.parser.xtream.XtreamInput

/**
 * The kind of streams an Xtream playlist holds ("live", "vod" or "series"), read from its url;
 * null for other playlists.
 */
val Playlist.type: String?
    get() = XtreamInput.decodeFromPlaylistUrlOrNull(url)?.type

/**
 * True for an Xtream playlist of series.
 */
fun Playlist.isSeries(): Boolean = type == "series"
