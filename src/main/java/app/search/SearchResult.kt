package app.search

import com.m3u.data.database.model.Channel

/**
 * One matched channel; posterUrl, tmdbRating and tmdbYear may be overwritten by fetched metadata.
 */
data class SearchResult(
    val channel: Channel,
    val contentType: ChannelKind,
    val matchScore: Int,
    val posterUrl: String?,
    val tmdbRating: Float?,
    val tmdbYear: Int?
)
