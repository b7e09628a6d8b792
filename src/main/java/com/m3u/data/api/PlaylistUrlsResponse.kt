package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Response for playlist URLs query.
 */
@Serializable
data class PlaylistUrlsResponse(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val playlists: List<PlaylistUrlInfo>? = null
)
