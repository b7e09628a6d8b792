package com.m3u.data.database.model

import xtream.XtreamUrlBuilder

/**
 * The guides of a playlist: its EPG urls and, for an Xtream playlist, the provider's xmltv.php.
 */
fun Playlist.epgUrlsOrXtreamXmlUrl(): List<String> {
    if (source != DataSource.Xtream) return epgUrls
    val input = XtreamUrlBuilder.parse(url) ?: return epgUrls
    val xmlUrl = XtreamUrlBuilder.xmlUrl(input.basicUrl, input.username, input.password)
    return if (xmlUrl in epgUrls) epgUrls else epgUrls + xmlUrl
}
