/*
 * Describes a playlist source, its optional connection fields and item counts.
 */
package app.epg

data class PlaylistInfo(
    val type: PlaylistSourceType,
    val url: String? = null,
    val server: String?,
    val username: String?,
    val password: String?,
    val liveCount: Int = 0,
    val vodCount: Int = 0,
)
