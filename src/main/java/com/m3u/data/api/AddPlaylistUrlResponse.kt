/*
 * Serializable response with a string id and an isNew flag, both required when decoding.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylistUrlResponse(
    val id: String,
    val isNew: Boolean
)
