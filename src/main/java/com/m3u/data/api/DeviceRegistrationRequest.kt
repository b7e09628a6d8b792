/*
 * Carries one device's registration data as a serializable payload, with four required identifiers
 * and optional descriptive, hardware and playlist fields.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Fields left at their null defaults are omitted from encoded output unless the Json instance
 * enables encodeDefaults.
 */
@Serializable
data class DeviceRegistrationRequest(
    val platform: String,
    val platformDeviceId: String,
    val appInstanceId: String,
    val fingerprintHash: String,
    val deviceModel: String? = null,
    val osVersion: String? = null,
    val appVersion: String? = null,
    val locale: String? = null,
    // Optional extra identity signals sent alongside fingerprintHash.
    val hardwareId: String? = null,
    val widevineId: String? = null,
    val macAddress: String? = null,
    val playlists: List<RegisteredPlaylistInfo>? = null
)
