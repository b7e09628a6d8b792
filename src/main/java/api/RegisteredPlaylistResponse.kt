/*
 * Server's view of a registered playlist, which adds an id and registeredAt and updatedAt strings
 * to the submitted fields.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class RegisteredPlaylistResponse(
    val id: String,
    val playlistUrl: String,
    val playlistName: String,
    val channelCount: Int? = null,
    val format: String? = null,
    val epgUrl: String? = null,
    val registeredAt: String? = null,
    val updatedAt: String? = null
)
