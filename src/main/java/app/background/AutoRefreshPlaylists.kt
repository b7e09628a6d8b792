package app.background

import android.util.Log
import com.m3u.data.repository.playlist.PlaylistRepositoryImpl
import com.m3u.tv.M3UApplication
import kotlinx.coroutines.delay
import refresh.intervalToMillis

/**
 * Performs background auto-refresh of playlists based on their per-playlist interval.
 */
suspend fun autoRefreshPlaylists(instance: M3UApplication) {
    // Any exception from a DAO query or a refresh ends the whole pass here and is only logged, so
    // playlists after the failing one wait until the next call.
    try {
        // Wait two seconds before starting
        delay(2000)

        // One timestamp is taken for the whole pass, so every playlist refreshed here gets the
        // same lastRefreshed value.
        val now = System.currentTimeMillis()
        val playlistDao = (instance.playlistRepository as PlaylistRepositoryImpl).playlistDao

        // Refresh every playlist set to "app_reload"
        val reloadPlaylists = playlistDao.getByAutoRefreshInterval("app_reload")
        // These are refreshed on every call, with no elapsed-time check.
        for (playlist in reloadPlaylists) {
            Log.i("⚡ PERF", "Auto-refresh (app_reload): ${playlist.title}")
            instance.playlistRepository.refresh(playlist.url)
            instance.playlistRepository.updateLastRefreshed(playlist.url, now)
        }

        // Refresh playlists set to "24h" whose last refresh is at least one interval ago
        val periodicPlaylists = playlistDao.getByAutoRefreshInterval("24h")
        for (playlist in periodicPlaylists) {
            // If lastRefreshed is 0, elapsed equals the current epoch time, so a never-refreshed
            // playlist always passes the interval check.
            val elapsed = now - playlist.lastRefreshed
            if (elapsed >= intervalToMillis("24h")) {
                Log.i("⚡ PERF", "Auto-refresh (24h): ${playlist.title}")
                instance.playlistRepository.refresh(playlist.url)
                instance.playlistRepository.updateLastRefreshed(playlist.url, now)
            }
        }

        // Refresh playlists set to "weekly" whose last refresh is at least one interval ago
        val weeklyPlaylists = playlistDao.getByAutoRefreshInterval("weekly")
        for (playlist in weeklyPlaylists) {
            val elapsed = now - playlist.lastRefreshed
            if (elapsed >= intervalToMillis("weekly")) {
                Log.i("⚡ PERF", "Auto-refresh (weekly): ${playlist.title}")
                instance.playlistRepository.refresh(playlist.url)
                instance.playlistRepository.updateLastRefreshed(playlist.url, now)
            }
        }

        // This count is recomputed from lists fetched before the refreshes and still compares
        // against their old lastRefreshed values, so it matches the number refreshed above only if
        // no refresh threw.
        val count = reloadPlaylists.size + periodicPlaylists.count {
            (now - it.lastRefreshed) >= intervalToMillis("24h")
        } + weeklyPlaylists.count {
            (now - it.lastRefreshed) >= intervalToMillis("weekly")
        }
        if (count > 0) {
            Log.i("⚡ PERF", "Auto-refreshed $count playlist(s)")
        }
    } catch (e: Exception) {
        Log.w("⚡ PERF", "Auto-refresh failed (non-fatal): ${e.message}")
    }
}
