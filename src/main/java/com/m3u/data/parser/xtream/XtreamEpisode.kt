/*
 * Serializable model of one series episode; every field is nullable with a null default, so keys
 * absent from the JSON decode to null instead of failing.
 */
package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamEpisode(
    val id: String? = null,
    @SerialName("episode_num")
    val episodeNum: Int? = null,
    val title: String? = null,
    @SerialName("container_extension")
    val containerExtension: String? = null,
    val info: XtreamEpisodeInfo? = null,
    @SerialName("custom_sid")
    val customSid: String? = null,
    val added: String? = null,
    val season: Int? = null,
    @SerialName("direct_source")
    val directSource: String? = null,
)
