/*
 * Serializable reply in which deviceId and status are required, and absent optional fields decode
 * as null.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class HelloDeviceResponse(
    val deviceId: String,
    val supportCode: String? = null,
    val status: String,
    val versionInfo: VersionInfo? = null,
    val entitlement: EntitlementStatus? = null
)
