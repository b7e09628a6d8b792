package com.m3u.data.parser.m3u

import com.m3u.data.database.model.Channel

/**
 * One entry of an M3U playlist: its #EXTINF line (duration, attributes, title), the properties
 * before its URL and the URL.
 */
data class M3UData(
    val id: String = "",
    val name: String = "",
    val cover: String = "",
    val group: String = "",
    val title: String = "",
    val url: String = "",
    val duration: Double = -1.0,
    val licenseType: String? = null,
    val licenseKey: String? = null
)

/**
 * The entry as a channel of the playlist at [playlistUrl]: group-title is its category, tvg-logo
 * its cover and tvg-id its relation id, by which programmes are matched.
 */
fun M3UData.toChannel(playlistUrl: String): Channel = Channel(
    url = url,
    category = group,
    title = title,
    cover = cover.ifEmpty { null },
    playlistUrl = playlistUrl,
    licenseType = licenseType,
    licenseKey = licenseKey,
    relationId = id.ifEmpty { null }
)
