/*
 * Serializable request carrying a playlist URL, name and format; entrySource and metadata are
 * optional and default to null.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylistUrlRequest(
    val playlistUrl: String,
    val playlistName: String,
    val format: String,
    val entrySource: String? = null,
    val metadata: Map<String, String>? = null
)
