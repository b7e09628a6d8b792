package api

import kotlinx.serialization.Serializable

/**
 * Response for the playlist URLs summary endpoint.
 */
@Serializable
data class PlaylistUrlsResponse(
    val deviceId: String? = null,
    val deviceName: String? = null,
    val playlists: List<RegisteredPlaylistResponse>? = null
)
