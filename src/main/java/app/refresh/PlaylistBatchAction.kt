/*
 * Syncs each given playlist in order for one profile, passing its URL to the channel store.
 */
package app.refresh

import app.store.ChannelStore
import com.m3u.data.database.model.Playlist

suspend fun HomeViewModel.playlistBatchAction(playlists: List<Playlist>, profileId: Long) {
    for (playlist in playlists) {
        (playlistRepository as ChannelStore).syncPlaylistForProfile(playlist.url, profileId)
    }
}
