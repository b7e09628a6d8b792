package com.m3u.data.parser.xtream

/**
 * The episodes of one series, as the repository hands them to the screens.
 */
data class XtreamChannelInfo(
    val episodes: Map<String, List<Episode>> = emptyMap()
) {
    data class Episode(
        val id: String? = null,
        val title: String? = null,
        val containerExtension: String? = null,
        val episodeNum: Int? = null,
        val season: Int? = null
    )
}
