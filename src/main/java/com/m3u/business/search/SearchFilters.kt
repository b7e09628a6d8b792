package com.m3u.business.search

/**
 * Search filters; null fields filter nothing, so the default value is no filter at all.
 */
data class SearchFilters(
    val playlistUrl: String? = null,
    val category: String? = null,
    val contentType: ContentType? = null
)
