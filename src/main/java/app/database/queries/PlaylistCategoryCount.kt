/*
 * Holds the count for one category within the playlist named by playlistUrl.
 */
package app.database.queries

data class PlaylistCategoryCount(
    val playlistUrl: String,
    val category: String,
    val count: Int,
)
