package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer of get_series_info: the seasons, the series itself and its episodes by season key.
 */
@Serializable
data class XtreamSeriesInfo(
    val seasons: List<XtreamSeason>? = null,
    val info: XtreamSeriesDetail,
    val episodes: Map<String, List<XtreamEpisode>>? = null
)

@Serializable
data class XtreamSeriesDetail(
    val name: String? = null,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    @SerialName("last_modified")
    val lastModified: String? = null,
    val rating: String? = null,
    @SerialName("rating_5based")
    val rating5based: Float? = null,
    @SerialName("backdrop_path")
    @Serializable(with = FlexibleValueSerializer::class)
    val backdropPath: String? = null,
    @SerialName("youtube_trailer")
    val youtubeTrailer: String? = null,
    @SerialName("episode_run_time")
    val episodeRunTime: String? = null,
    @SerialName("category_id")
    val categoryId: String? = null
)

@Serializable
data class XtreamSeason(
    @SerialName("air_date")
    val airDate: String? = null,
    @SerialName("episode_count")
    val episodeCount: Int? = null,
    val id: Int? = null,
    val name: String? = null,
    val overview: String? = null,
    @SerialName("season_number")
    val seasonNumber: Int? = null,
    val cover: String? = null,
    @SerialName("cover_big")
    val coverBig: String? = null
)

@Serializable
data class XtreamEpisodeInfo(
    val name: String? = null,
    val overview: String? = null,
    @SerialName("air_date")
    val airDate: String? = null,
    val rating: String? = null,
    @SerialName("movie_image")
    val movieImage: String? = null,
    @SerialName("duration_secs")
    val durationSecs: Int? = null,
    val duration: String? = null
)
