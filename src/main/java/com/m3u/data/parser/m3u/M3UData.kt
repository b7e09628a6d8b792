package com.m3u.data.parser.m3u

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
