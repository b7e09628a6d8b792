/*
 * Data holder grouping one playlist's name, URL, live count and source type.
 */
package app.categories

data class LiveChannelInfo(
    val playlistName: String,
    val playlistUrl: String,
    val liveCount: Int,
    val sourceType: String
)
