/*
 * Serializable trial status, holding the end time as a string and the remaining days as an
 * integer.
 */
package com.m3u.data.api

import kotlinx.serialization.Serializable

@Serializable
data class TrialInfo(
    val endsAt: String,
    val remainingDays: Int
)
