/*
 * Runs one playlist refresh as a suspend routine and publishes its progress into state holders on
 * the owning view model. refresh marks the title busy, clears movieState and sets a connecting
 * phase, then calls update. update counts channels, starts the repository update and polls the
 * counts until they settle or look unchanged. A failure other than cancellation puts its message
 * into movieState and sends RefreshFailed. The finally block removes the title from playlistState
 * whichever way refresh ends.
 */
package app.refresh

import com.m3u.data.database.model.Playlist
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaylistRefresher(
    private val owner: HomeViewModel,
    private val title: String
) {
    suspend fun refresh() {
        // The title stays in playlistState for the whole run and is taken out again in the finally
        // block below.
        owner.playlistState.value = owner.playlistState.value + title
        owner.movieState.value = null
        owner.channelState.value = RefreshState(
            phase = "Connecting..."
        )
        try {
            update()
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a
            // failed refresh.
            throw e
        } catch (e: Exception) {
            // The error text goes into movieState and the progress state is cleared, with fallback
            // strings when the exception has no message.
            owner.movieState.value = e.message ?: "Refresh failed"
            owner.channelState.value = null
            owner.mediaService.send(RefreshFailed(e.message ?: "Unknown error"))
        } finally {
            owner.playlistState.value = owner.playlistState.value - title
        }
    }

    private suspend fun update() {
        val playlist: List<Playlist> = withContext(Dispatchers.IO) {
            owner.playlistRepository.getByTitle(title)
        }
        val playlistUrl = playlist.map { it.url }
        // The before-counts are kept so that every later RefreshState can show them beside the
        // after-counts.
        var (beforeLive, beforeMovies, beforeSeries) = owner.countChannels(playlistUrl)
        owner.channelState.value = RefreshState(
            phase = "Starting update...",
            beforeLive = beforeLive,
            beforeMovies = beforeMovies,
            beforeSeries = beforeSeries
        )
        owner.playlistRepository.startUpdate(title)
        owner.channelState.value = owner.channelState.value?.copy(
            phase = "Waiting for update to start..."
        )
        // Fixed eight-second wait after startUpdate before the first recount.
        kotlinx.coroutines.delay(8000)
        owner.channelState.value = owner.channelState.value?.copy(
            phase = "Importing channels..."
        )
        val (live, movies, series) = owner.countChannels(playlistUrl)
        var afterLive = live
        var afterMovies = movies
        var afterSeries = series
        var prevTotal = beforeLive + beforeMovies + beforeSeries
        var total = afterLive + afterMovies + afterSeries
        // Counts did not move yet: poll a few times to see whether the update changes anything at all
        if (total == prevTotal && prevTotal > 0) {
            // For example, before and after totals of 100 and 100: a changed total within these
            // polls falls through to the main loop, while the third unchanged poll, nine seconds
            // in, ends the refresh here.
            var checks = 0
            var unchangedCount = 0
            while (checks < 5) {
                kotlinx.coroutines.delay(3000)
                var (l, m, s) = owner.countChannels(playlistUrl)
                val currentTotal = l + m + s
                if (currentTotal != prevTotal) break
                unchangedCount++
                if (unchangedCount >= 3) {
                    val now = System.currentTimeMillis()
                    withContext(Dispatchers.IO) {
                        app.refresh.PlaylistBatchAction(playlist, owner, now)
                    }
                    owner.channelState.value = RefreshState(
                        phase = "No changes found",
                        beforeLive = beforeLive,
                        beforeMovies = beforeMovies,
                        beforeSeries = beforeSeries,
                        afterLive = l,
                        afterMovies = m,
                        afterSeries = s
                    )
                    owner.mediaService.send(UnseenFavoritesQuery)
                    return
                }
                checks++
            }
        }
        // Poll until the channel count settles (fewer stable checks once the count has dropped)
        var sameCount = 0
        var prevCount = -1
        var checks = 0
        var importStarted = false
        // The cap is 90 polls two seconds apart, about three minutes, after which the loop stops
        // whether or not the count settled.
        while (checks < 90) {
            kotlinx.coroutines.delay(2000)
            val (live, movies, series) = owner.countChannels(playlistUrl)
            afterLive = live
            afterMovies = movies
            afterSeries = series
            val currentCount = afterLive + afterMovies + afterSeries
            val phaseText = if (currentCount == 0) {
                "Clearing old data..."
            } else {
                "Importing channels... ($currentCount)"
            }
            owner.channelState.value = owner.channelState.value?.copy(
                phase = phaseText,
                currentCount = currentCount,
                afterLive = afterLive,
                afterMovies = afterMovies,
                afterSeries = afterSeries
            )
            // A drop from a positive count marks the import as started and resets the stable
            // streak.
            if (prevCount > 0 && currentCount < prevCount) {
                sameCount = 0
                importStarted = true
            } else if (currentCount > 0 && currentCount == prevCount) {
                sameCount++
                if (sameCount >= if (importStarted) 3 else 5) break
            } else {
                // Rising counts and zero counts restart the stable streak.
                sameCount = 0
            }
            prevCount = currentCount
            checks++
        }
        // A fresh count is taken so the final figures are current even when the loop hit its cap.
        var (l, m, s) = owner.countChannels(playlistUrl)
        val now = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            app.refresh.PlaylistLiveAction(playlist, owner, now)
        }
        // A new RefreshState replaces the progress one, so currentCount is not carried into the
        // final state.
        owner.channelState.value = RefreshState(
            phase = "Done",
            beforeLive = beforeLive,
            beforeMovies = beforeMovies,
            beforeSeries = beforeSeries,
            afterLive = l,
            afterMovies = m,
            afterSeries = s
        )
        owner.mediaService.send(UnseenFavoritesQuery)
    }
}
