package app.refresh

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Soft refresh of a playlist with a before/after review.
 *
 * 1. Counts the saved content of the playlists returned for [playlistUrl].
 * 2. Fetches from the provider, then waits 8s.
 * 3. Polls the saved counts every 2s (at most 60 times) until the total is
 *    non-zero and has come back unchanged 3 times in a row.
 * 4. Publishes a "Review changes" state holding the before and after counts.
 *
 * Failures are reported through the error flow and a notification. The
 * playlist is always removed from the refreshing set at the end.
 */
internal suspend fun HomeViewModel.checkUpdates(playlistUrl: String) {
    // Paired with the removal in finally; this runs before the try, so nothing here can throw past
    // the cleanup.
    _playlists.value += playlistUrl
    _movieRefreshError.value = null
    _channelRefreshState.value = RefreshState(phase = "Checking for new content...")

    try {
        val urls = withContext(Dispatchers.IO) {
            playlistRepository.getRelatedPlaylists(playlistUrl)
        }.map { it.url }

        // Saved counts before the provider fetch
        val (beforeLive, beforeSeries, beforeMovies) = updateProgress(urls)
        _channelRefreshState.value = RefreshState(
            phase = "Fetching from provider...",
            beforeLive = beforeLive,
            beforeSeries = beforeSeries,
            beforeMovies = beforeMovies,
        )

        playlistRepository.refresh(playlistUrl)

        // copy on a null state stays null, so these phase updates are skipped if the state was
        // cleared meanwhile.
        _channelRefreshState.value = _channelRefreshState.value?.copy(phase = "Comparing with provider...")
        kotlinx.coroutines.delay(8_000)
        _channelRefreshState.value = _channelRefreshState.value?.copy(phase = "Checking new content...")

        // -1 cannot equal a count, so the first poll always resets stableCounts.
        var lastTotal = -1
        var stableCounts = 0
        val maxPolls = 60
        val pollInterval = 2_000L

        // Poll the saved counts until the total stops changing.
        for (poll in 1..maxPolls) {
            // Worst case is 60 polls of 2s plus the 8s wait, about 128s after refresh returns.
            kotlinx.coroutines.delay(pollInterval)
            val (live, series, movies) = updateProgress(urls)

            val current = live + series + movies
            _channelRefreshState.value = _channelRefreshState.value?.copy(
                phase = "Checking new content... ($current)",
                totalCount = current,
                afterLive = live,
                afterSeries = series,
                afterMovies = movies,
            )
            // A zero total never counts as stable, so an empty result keeps polling until
            // maxPolls. Three matches need four equal readings, so the earliest exit is poll 4,
            // about 8s after the first poll.
            if (current > 0 && current == lastTotal) {
                stableCounts++
                if (stableCounts >= 3) break
            } else {
                stableCounts = 0
            }
            lastTotal = current
        }

        // Final count
        val (afterLive, afterSeries, afterMovies) = updateProgress(urls)

        _channelRefreshState.value = RefreshState(
            phase = "Review changes",
            beforeLive = beforeLive,
            beforeSeries = beforeSeries,
            beforeMovies = beforeMovies,
            afterLive = afterLive,
            afterSeries = afterSeries,
            afterMovies = afterMovies,
            pendingUrl = playlistUrl,
        )

    } catch (e: CancellationException) {
        // Rethrown so cancellation is not reported as a refresh failure by the Exception handler
        // below; the finally block still runs.
        throw e
    } catch (e: Exception) {
        _movieRefreshError.value = e.message ?: "Soft update failed"
        _channelRefreshState.value = null
        mediaService.notify(RefreshFailed(e.message ?: "Unknown error"))
    } finally {
        // Runs on success, failure and cancellation, so the URL never stays in the refreshing set.
        _playlists.value -= playlistUrl
    }
}
