/*
 * Groups a playlist's url and title with its list of categories.
 */
package app.feed

data class PlaylistCategoryInfo(
	val playlistUrl: String,
	val playlistTitle: String,
	val categories: ArrayList<Any?>
)
