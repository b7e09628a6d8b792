/*
 * Wraps a single playlist as a source keyed by its URL.
 */
package app.categories

import app.content.PlaylistWithStats

data class Standalone(val stats: PlaylistWithStats) : ChannelSource2() {
    override val key: String
        get() = stats.playlist.url
}
