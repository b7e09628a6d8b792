/*
 * Describes one playlist a device reports when registering; only URL and name are required, and
 * the other fields default to null.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class RegisteredPlaylistInfo(
    val playlistUrl: String,
    val playlistName: String,
    val channelCount: Int? = null,
    val format: String? = null,
    val epgUrl: String? = null,
    val metadata: Map<String, String>? = null
) {
    /**
     * For callers that know only format and EPG URL; channelCount and metadata stay null.
     */
    constructor(playlistUrl: String, playlistName: String, format: String?, epgUrl: String?) : this(
        playlistUrl = playlistUrl,
        playlistName = playlistName,
        channelCount = null,
        format = format,
        epgUrl = epgUrl,
        metadata = null
    )
}
