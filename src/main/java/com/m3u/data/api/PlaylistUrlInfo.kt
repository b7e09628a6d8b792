package com.m3u.data.api

import kotlinx.serialization.Serializable

// Model for playlist URL information
@Serializable
data class PlaylistUrlInfo(
    val id: String,
    val playlistUrl: String,
    val playlistName: String,
    val format: String,
    val epgUrl: String? = null,
    val addedAt: String,
    val metadata: Map<String, String>? = null
)
