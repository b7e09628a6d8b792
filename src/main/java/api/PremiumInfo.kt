/*
 * Serializable record of a premium activation time and plan name.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class PremiumInfo(
    val activatedAt: String,
    val plan: String
)
