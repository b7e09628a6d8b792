/*
 * Holds playlist source details; the one-argument constructor builds an M3U link with null server
 * credentials.
 */
package app.epg

data class DetectedPlaylistInfo(
    val type: PlaylistSourceType,
    val url: String?,       // For M3U links
    val server: String?,
    val username: String?,
    val password: String?
) {
    constructor(url: String) : this(PlaylistSourceType.M3U_LINK, url, null, null, null)
}
