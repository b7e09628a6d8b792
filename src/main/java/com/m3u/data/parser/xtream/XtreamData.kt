package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of get_live_streams, get_vod_streams or get_series.
 */
sealed interface XtreamData

@Serializable
data class XtreamLive(
    val num: Int? = null,
    val name: String? = null,
    @SerialName("stream_type")
    val streamType: String? = null,
    @SerialName("stream_id")
    val streamId: Int? = null,
    @SerialName("stream_icon")
    val streamIcon: String? = null,
    @SerialName("epg_channel_id")
    val epgChannelId: String? = null,
    val added: String? = null,
    @SerialName("category_id")
    @Serializable(with = CategoryIdSerializer::class)
    val categoryId: Int? = null,
    @SerialName("custom_sid")
    val customSid: String? = null,
    @SerialName("tv_archive")
    val tvArchive: Int? = null,
    @SerialName("direct_source")
    val directSource: String? = null,
    @SerialName("tv_archive_duration")
    val tvArchiveDuration: Int? = null
) : XtreamData

@Serializable
data class XtreamVod(
    val num: Int? = null,
    val name: String? = null,
    @SerialName("stream_type")
    val streamType: String? = null,
    @SerialName("stream_id")
    val streamId: Int? = null,
    @SerialName("stream_icon")
    val streamIcon: String? = null,
    val rating: String? = null,
    @SerialName("rating_5based")
    val rating5based: Float? = null,
    val added: String? = null,
    @SerialName("category_id")
    @Serializable(with = CategoryIdSerializer::class)
    val categoryId: Int? = null,
    @SerialName("container_extension")
    val containerExtension: String? = null,
    @SerialName("custom_sid")
    val customSid: String? = null,
    @SerialName("direct_source")
    val directSource: String? = null
) : XtreamData

@Serializable
data class XtreamSerial(
    val cast: String? = null,
    @SerialName("category_id")
    @Serializable(with = CategoryIdSerializer::class)
    val categoryId: Int? = null,
    val cover: String? = null,
    val director: String? = null,
    @SerialName("episode_run_time")
    val episodeRunTime: String? = null,
    val genre: String? = null,
    @SerialName("last_modified")
    val lastModified: String? = null,
    val name: String? = null,
    val num: Int? = null,
    val plot: String? = null,
    val rating: String? = null,
    @SerialName("rating_5based")
    val rating5based: Float? = null,
    val releaseDate: String? = null,
    @SerialName("series_id")
    val seriesId: Int? = null,
    @SerialName("youtube_trailer")
    val youtubeTrailer: String? = null,
    @SerialName("backdrop_path")
    @Serializable(with = FlexibleValueSerializer::class)
    val backdropPath: String? = null
) : XtreamData
