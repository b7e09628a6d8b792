/*
 * Describes one category of a playlist, with its display name, tag, channels and channel count.
 */
package app.content2

import com.m3u.data.database.model.Channel

data class CategorySection(
    val id: String,
    val playlistUrl: String,
    val categoryName: String,
    val displayName: String,
    val categoryTag: String?,
    val channelCount: Int,
    val channels: List<Channel>
)
