/*
 * Serializable data pairing one device's id and name with its playlists.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class DevicePlaylistsResponse(
    val deviceId: String,
    val deviceName: String,
    val playlists: List<BackendPlaylist>,
)
