package api

import android.os.Build
import kotlinx.serialization.Serializable

// ============ Request DTOs ============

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
    val hardwareId: String? = null,
    val widevineId: String? = null,
    val macAddress: String? = null,
    val playlists: List<RegisteredPlaylistInfo>? = null
) {
    /** Convenience constructor that defaults deviceModel/osVersion from [Build] */
    constructor(
        platform: String,
        platformDeviceId: String,
        appInstanceId: String,
        fingerprintHash: String,
        appVersion: String?,
        locale: String?,
        hardwareId: String?,
        widevineId: String?,
        macAddress: String?,
        playlists: ArrayList<RegisteredPlaylistInfo>?
    ) : this(
        platform = platform,
        platformDeviceId = platformDeviceId,
        appInstanceId = appInstanceId,
        fingerprintHash = fingerprintHash,
        deviceModel = Build.MODEL,
        osVersion = Build.VERSION.RELEASE,
        appVersion = appVersion,
        locale = locale,
        hardwareId = hardwareId,
        widevineId = widevineId,
        macAddress = macAddress,
        playlists = playlists
    )
}
