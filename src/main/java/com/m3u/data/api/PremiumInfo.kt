package com.m3u.data.api

import kotlinx.serialization.Serializable

/**
 * Premium subscription information.
 */
@Serializable
data class PremiumInfo(
    val activatedAt: String,
    val plan: String
)
