/*
 * Models a registered playlist record that kotlinx.serialization encodes and decodes.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Optional keys that are absent decode as null, while id, playlistUrl and playlistName must be
 * present.
 */
@Serializable
data class RegisteredPlaylistResponse(
    val id: String,
    val playlistUrl: String,
    val playlistName: String,
    val channelCount: Int? = null,
    val format: String? = null,
    val epgUrl: String? = null,
    val registeredAt: String? = null,
    val updatedAt: String? = null
)
