package com.m3u.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for TMDB API v3 (base URL `https://api.themoviedb.org/3/`).
 * Searches movies and TV shows by title and loads their details.
 */
interface TmdbApi {
    @GET("search/movie")
    suspend fun searchMovie(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("year") year: Int? = null
    ): TmdbSearchResponse

    @GET("search/tv")
    suspend fun searchTv(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("year") year: Int? = null
    ): TmdbSearchResponse

    @GET("movie/{id}")
    suspend fun getMovieDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String
    ): TmdbMovieDetails

    @GET("tv/{id}")
    suspend fun getTvDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String
    ): TmdbTvDetails

    companion object {
        /** Images are served from the TMDB image host as `<size><path>`. */
        fun getPosterUrl(path: String?, size: String = "w500"): String? =
            path?.let { "https://image.tmdb.org/t/p/$size$it" }
    }
}
