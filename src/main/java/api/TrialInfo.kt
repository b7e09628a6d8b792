/*
 * Serializable trial state: the end time and the remaining days.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class TrialInfo(
    val endsAt: String,
    val remainingDays: Int
)
