package com.m3u.data.repository.tmdb

/**
 * Metadata fetched from TMDB.
 */
data class TmdbMetadata(
    val tmdbId: Int,
    val posterUrl: String?,
    val backdropUrl: String?,
    val rating: Float,
    val year: Int?,
    val genres: List<String>,
    val overview: String?,
)
