package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Entitlement decided by the device service, sent with the hello response. Statuses BLOCKED,
 * TRIAL_EXPIRED, NO_ENTITLEMENT and IDENTITY_MISMATCH deny access; TRIAL carries [trial].
 */
@Serializable
data class EntitlementStatus(
    val status: String,
    val trial: TrialInfo? = null,
    val paywallUrl: String? = null
)
