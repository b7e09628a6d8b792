package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Represents playlist information for registration.
 *
 * @property playlistUrl The source playlist URL.
 * @property playlistName The playlist name.
 * @property channelCount The channel count.
 * @property format Source format.
 * @property epgUrl EPG URL if any.
 * @property metadata Optional additional metadata.
 */
@Serializable
data class RegisteredPlaylistInfo(
    val playlistUrl: String,
    val playlistName: String,
    val channelCount: Int? = null,
    val format: String? = null,
    val epgUrl: String? = null,
    val metadata: Map<String, String>? = null
)
