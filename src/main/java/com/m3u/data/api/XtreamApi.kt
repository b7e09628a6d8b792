/*
 * Declares one suspending Retrofit call that fetches a series as XtreamSeriesInfo, passing
 * credentials, action and series id as query parameters.
 */
package com.m3u.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import com.m3u.data.parser.xtream.XtreamSeriesInfo

/**
 * Retrofit interface for Xtream Codes API.
 */
interface XtreamApi {
    @GET
    suspend fun getSeriesInfo(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int
    ): XtreamSeriesInfo
}
