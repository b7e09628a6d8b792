package com.m3u.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Details of a TMDB movie (`movie/{id}`).
 */
@Serializable
data class TmdbMovieDetails(
    val id: Int,
    val title: String,
    val overview: String? = null,
    @SerialName("poster_path") val posterPath: String? = null,
    @SerialName("backdrop_path") val backdropPath: String? = null,
    @SerialName("release_date") val releaseDate: String? = null,
    @SerialName("vote_average") val voteAverage: Float = 0f,
    val genres: List<TmdbGenre> = emptyList()
)

@Serializable
data class TmdbGenre(
    val id: Int,
    val name: String
)
