/*
 * Wipes a profile's data: resets every stored playlist, deletes the profile's rows from each
 * per-profile table, then blanks the stored profile setting. An exception skips the remaining
 * steps, and earlier ones stay applied.
 */
package app.refresh

import com.m3u.core.architecture.preferences.PreferencesKeys
import app.flow.SettingsStore
import app.store.ChannelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.profileClearAction(profileId: Long) {
    try {
        // Resets every playlist the DAO returns, not only ones linked to profileId.
        for (playlist in (playlistRepository as ChannelStore).playlistDao.getAll()) {
            (playlistRepository as ChannelStore).resetPlaylist(playlist.url)
        }
        continueWatchingDao.deleteAllForProfile(profileId)
        // These DAOs take an Int id, so profileId is narrowed with toInt().
        favoriteDao.clearByProfile(profileId.toInt())
        watchHistoryDao.clearByProfile(profileId.toInt())
        pinnedChannelDao.clearByProfile(profileId.toInt())
        movieListDao.clearByProfile(profileId.toInt())
        profileChannelDataDao.deleteAllForProfile(profileId.toInt())
        profileHomeSectionPreferenceDao.deleteAllForProfile(profileId)
        profileCategoryPreferenceDao.deleteAllForProfile(profileId)
        SettingsStore.writeSetting(preferences, PreferencesKeys.profile, "")
        withContext(Dispatchers.Main) {}
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {}
    }
}
