package app.categories

import com.m3u.data.database.model.PlaylistWithStats

/**
 * One row of the playlist settings: an Xtream provider grouping its playlists, or a playlist on
 * its own. The key keeps focus and selection on the same row across reloads.
 */
sealed class SourceEntry {
    abstract val key: String
}

data class ProviderEntry(val group: XtreamProviderGroup) : SourceEntry() {
    override val key: String
        get() = group.groupKey
}

data class PlaylistEntry(val item: PlaylistWithStats) : SourceEntry() {
    override val key: String
        get() = item.playlist.url
}
