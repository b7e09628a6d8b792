package com.m3u.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of a TMDB search (movie or TV).
 */
@Serializable
data class TmdbSearchResponse(
    val page: Int,
    val results: List<TmdbResult>,
    @SerialName("total_pages") val totalPages: Int,
    @SerialName("total_results") val totalResults: Int
)

// A movie has title/release_date, a TV show name/first_air_date.
@Serializable
data class TmdbResult(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    @SerialName("poster_path") val posterPath: String? = null,
    @SerialName("backdrop_path") val backdropPath: String? = null,
    @SerialName("release_date") val releaseDate: String? = null,
    @SerialName("first_air_date") val firstAirDate: String? = null,
    @SerialName("vote_average") val voteAverage: Float? = null,
    val overview: String? = null
)
