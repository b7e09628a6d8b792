/*
 * Represents one matched channel with its content type and score, and the tmdb fields stay null
 * until metadata is merged.
 */
package com.m3u.business.search

import com.m3u.data.database.model.Channel

data class SearchResult(
    val channel: Channel,
    val contentType: ContentType,
    val matchScore: Int,
    val posterUrl: String?,
    val tmdbRating: Float? = null,
    val tmdbYear: Int? = null
)
