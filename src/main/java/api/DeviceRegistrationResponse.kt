package api

import kotlinx.serialization.Serializable

// ============ Response DTOs ============

@Serializable
data class DeviceRegistrationResponse(
    val deviceId: String,
    val supportCode: String? = null,
    val status: String,
    val isNew: Boolean,
    val versionInfo: VersionInfo? = null,
    val registeredPlaylists: List<RegisteredPlaylistResponse>? = null
)
