/*
 * Runs an EPG refresh for one playlist URL and reports its progress to two places: the per-URL EPG
 * progress and the shared refresh state. It marks the URL busy, asks the EPG repository to clear
 * that URL's channels, then polls the programme count until it settles or the attempts run out.
 * Coverage stats and programme counts taken before and after the wait let the final state show the
 * change. An error recorded for the URL in loadContext while polling decides between a failed
 * result and a complete one.
 */
package app.refresh

import app.notification.Notifier
import app.playlist.channelsOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HomeViewModel.refreshEpg(url: String) {
    // The finally block removes the URL again on every outcome, so the busy mark cannot be left
    // behind.
    _playlistState.value = _playlistState.value + url
    updateEpgProgress(url, EpgProgress("Starting..."))
    // Clearing the URL's old error means any error read after polling comes from this run.
    loadContext.errors.value = loadContext.errors.value.toMutableMap().apply { remove(url) }.toMap()
    val beforeStats = _globalStats.value
    val beforeCount = withContext(Dispatchers.IO) { getEpgProgrammeCount() }
    _refreshState.value = EpgRefreshState(phase = "Starting EPG refresh...", programmeCount = 0, beforeCoverage = beforeStats, beforeProgrammeCount = beforeCount)
    try {
        val playlist = withContext(Dispatchers.IO) { getPlaylistByUrlInternal(url) }
        // A missing playlist, or one with no channels, only triggers a notification, and the
        // refresh still goes on.
        if (playlist == null) Notifier.notifyEpgMissing(url)
        else if (playlist.channelsOf().isEmpty()) Notifier.notifyEpgMissing(url)
        epgRepository.clearChannels(url)
        updateEpgProgress(url, EpgProgress("Downloading..."))
        _refreshState.value = EpgRefreshState(phase = "Downloading EPG data...", programmeCount = 0, beforeCoverage = beforeStats, beforeProgrammeCount = beforeCount)
        kotlinx.coroutines.delay(3000L)
        var lastCount = -1; var stableCount = 0
        // Poll until the programme count stays the same for three checks in a row, or the attempts run out
        for (attempt in 0 until 120) {
            kotlinx.coroutines.delay(2000L)
            val count = withContext(Dispatchers.IO) { getEpgProgrammeCount() }
            val message = if (count == 0) "Clearing old data..." else "Fetching... ${count.formatSeconds()}"
            updateEpgProgress(url, EpgProgress(message, count))
            _refreshState.value = EpgRefreshState(phase = if (count != 0) "Fetching programmes... $count" else "Clearing old data...", programmeCount = count, beforeCoverage = beforeStats, beforeProgrammeCount = beforeCount)
            // With readings 0, 500, 500, 500, 500, the zero resets the streak, and the fourth 500
            // brings stableCount to 3 and ends the loop. Zero readings never count as stable, so
            // the longest wait is 3 s plus 120 × 2 s, which is 243 s.
            if (count > 0 && count == lastCount) { if (++stableCount >= 3) break } else stableCount = 0
            lastCount = count
        }
        withContext(Dispatchers.IO) { refreshGlobalStats() }
        val afterStats = _globalStats.value
        val afterCount = withContext(Dispatchers.IO) { getEpgProgrammeCount() }
        val stats = _epgState.value[url]
        val err = loadContext.errors.value[url]
        if (err != null) {
            updateEpgProgress(url, EpgProgress("Failed", error = err))
            _refreshState.value = EpgRefreshState(phase = "Failed: $err", programmeCount = afterCount, done = true, beforeCoverage = beforeStats, afterCoverage = afterStats, beforeProgrammeCount = beforeCount)
        } else {
            // The message total comes from this URL's EPG state, while programmeCount uses the
            // count read after polling.
            val total = stats?.programmeCount ?: 0
            val message = if (total > 0) "Done · ${total.formatSeconds()} programmes" else "Done · no programmes found"
            updateEpgProgress(url, EpgProgress(message, afterCount))
            _refreshState.value = EpgRefreshState(phase = "Complete", programmeCount = afterCount, done = true, beforeCoverage = beforeStats, afterCoverage = afterStats, beforeProgrammeCount = beforeCount)
        }
    } catch (e: CancellationException) { throw e } catch (e: Exception) {
        val msg = e.message ?: "Unknown error"
        updateEpgProgress(url, EpgProgress("Failed", error = msg))
        _refreshState.value = EpgRefreshState(phase = "Failed: $msg", beforeCoverage = beforeStats, beforeProgrammeCount = beforeCount)
    } finally { _playlistState.value = _playlistState.value - url }
}
