/*
 * Serializable payload reporting a playlist view, identified by activity type and playlist URL.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Only activityType and playlistUrl are required; every other field defaults to null.
 */
@Serializable
data class TrackPlaylistViewRequest(
    val activityType: String,
    val playlistUrl: String,
    val playlistName: String? = null,
    val duration: Int? = null,
    val country: String? = null,
    val language: String? = null,
    val metadata: Map<String, String>? = null
)
