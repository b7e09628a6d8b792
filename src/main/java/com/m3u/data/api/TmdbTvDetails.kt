package com.m3u.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Details of a TMDB TV show (`tv/{id}`).
 */
@Serializable
data class TmdbTvDetails(
    val id: Int,
    val name: String,
    val overview: String? = null,
    @SerialName("poster_path") val posterPath: String? = null,
    @SerialName("backdrop_path") val backdropPath: String? = null,
    @SerialName("first_air_date") val firstAirDate: String? = null,
    @SerialName("vote_average") val voteAverage: Float = 0f,
    val genres: List<TmdbGenre> = emptyList()
)
