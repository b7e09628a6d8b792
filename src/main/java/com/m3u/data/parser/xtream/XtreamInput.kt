package com.m3u.data.parser.xtream

import xtream.XtreamUrlBuilder

/**
 * One Xtream account: the server's basic URL, the credentials and, when the playlist holds only
 * one kind of stream, that kind ("live", "vod" or "series"); null selects all three.
 */
data class XtreamInput(
    val basicUrl: String,
    val username: String,
    val password: String,
    val type: String? = null
) {
    companion object {
        fun withType(input: XtreamInput, type: String?): XtreamInput = input.copy(type = type)

        fun decodeFromPlaylistUrlOrNull(url: String): XtreamInput? = XtreamUrlBuilder.parse(url)

        fun decodeFromPlaylistUrl(url: String): XtreamInput =
            checkNotNull(decodeFromPlaylistUrlOrNull(url)) { "Not an Xtream playlist url: $url" }
    }
}
