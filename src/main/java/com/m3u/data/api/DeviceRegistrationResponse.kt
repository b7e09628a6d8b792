/*
 * Serializable record of a device id, status and new-device flag, plus an optional support code,
 * version info and playlists.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing when decoding, while deviceId, status and isNew must be
 * present.
 */
@Serializable
data class DeviceRegistrationResponse(
    val deviceId: String,
    val supportCode: String? = null,
    val status: String,
    val isNew: Boolean,
    val versionInfo: VersionInfo? = null,
    val registeredPlaylists: List<RegisteredPlaylistResponse>? = null
)
