/*
 * Holds one provider's playlists under a key and a display name, with optional live, VOD and
 * series stats.
 */
package app.categories

import com.m3u.data.database.model.PlaylistWithStats

data class XtreamProviderGroup(
    val groupKey: String,
    val displayName: String,
    val playlists: List<PlaylistWithStats>,
    val liveStats: PlaylistWithStats?,
    val vodStats: PlaylistWithStats?,
    val seriesStats: PlaylistWithStats?,
)
