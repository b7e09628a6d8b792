/*
 * Serializable pairing reply; all three fields are required, since none has a default.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class PairingTokenResponse(
    val token: String,
    val expiresIn: Int,
    val webUrl: String
)
