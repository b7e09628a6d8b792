/*
 * Loads the home layout for one profile into shared Compose state, but only when enabled. It
 * creates a default layout first if the stored one is empty. Once the list is published, it sets
 * the ready flag.
 */
package app.categories

import androidx.compose.runtime.MutableState
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import app.profile.home.HomeLayoutManager
import app.profile.home.ProfileHomeLayout

internal class ProfileLoader(
    private val enabled: Boolean,
    private val repository: HomeLayoutManager,
    private val profile: Profile,
    private val playlists: MutableState<List<Playlist>>,
    private val playlistsState: MutableState<Boolean>,
) {
    suspend fun load() {
        if (!enabled) return
        // The cast throws if the repository is not a ProfileHomeLayout.
        val layout = (repository as ProfileHomeLayout)
        var loaded = layout.getOrCreateLayout(profile.id)
        if (loaded.isEmpty()) {
            layout.initializeDefaultLayout(profile.id)
        }
        // The layout is read a second time so that any defaults created just above are included.
        loaded = layout.getOrCreateLayout(profile.id)
        playlists.value = loaded
        playlistsState.value = true
    }
}
