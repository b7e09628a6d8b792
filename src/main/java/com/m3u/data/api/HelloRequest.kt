package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Body of the hello call: the same identity fields as [DeviceRegistrationRequest], plus the
 * device id registration returned.
 */
@Serializable
data class HelloRequest(
    val deviceId: String? = null,
    val platform: String,
    val platformDeviceId: String,
    val appInstanceId: String,
    val fingerprintHash: String,
    val appVersion: String? = null
)
