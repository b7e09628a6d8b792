/*
 * Polls the channel database every two seconds during an import and reports progress to the
 * onboarding view model. Each poll counts total, live, movie and series channels, either across
 * the non-excluded playlists or across all channels, and derives a channels-per-second rate.
 * View-model callbacks run on the main dispatcher. The loop ends with completion once the total
 * holds steady, or with a timeout after 300 polls.
 */
package app.epg

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ImportPollCoroutine(
    private val viewModel: OnboardingViewModel,
) {

    suspend operator fun invoke() {
        Log.i("OnboardingViewModel", "Polling for imported channels in database...")

        // Last positive total seen; zero-count polls never overwrite it, so it is also the count
        // the timeout reports.
        var lastCountRef = 0
        val startTime = System.currentTimeMillis()
        // At two seconds a poll, 300 polls give roughly ten minutes plus query time before the
        // timeout.
        val maxPolls = 300
        var stableCount = 0

        for (pollIndex in 1..maxPolls) {
            delay(2000L)

            // Only playlists whose URL is not in excludedUrls are counted
            val playlistUrls = if (viewModel.excludedUrls.isNotEmpty()) {
                viewModel.playlistRepository.getAll()
                    .map { it.url }
                    .filter { it !in viewModel.excludedUrls }
            } else {
                emptyList()
            }

            val channelCount: Int
            val liveCount: Int
            val movieCount: Int
            val seriesCount: Int
            // When no playlist survives the filter, including when every playlist URL is excluded,
            // the counts fall back to all channels.
            if (playlistUrls.isNotEmpty()) {
                channelCount = viewModel.channelStatsRepository.countTotalChannelsByPlaylists(playlistUrls)
                liveCount = viewModel.channelStatsRepository.countLiveChannelsByPlaylists(playlistUrls)
                movieCount = viewModel.channelStatsRepository.countMovieChannelsByPlaylists(playlistUrls)
                seriesCount = viewModel.channelStatsRepository.countSeriesChannelsByPlaylists(playlistUrls)
            } else {
                channelCount = viewModel.channelStatsRepository.countAllChannels()
                liveCount = viewModel.channelStatsRepository.countLiveChannels()
                movieCount = viewModel.channelStatsRepository.countMovieChannels()
                seriesCount = viewModel.channelStatsRepository.countSeriesChannels()
            }

            val elapsedMillis = System.currentTimeMillis() - startTime
            // Floored at one second so the rate never divides by zero; for example 4200 ms gives 4
            // s, and 1000 channels then read as 250 ch/s.
            val elapsedSeconds = (elapsedMillis / 1000).toInt().coerceAtLeast(1)
            val channelsPerSecond = channelCount.toFloat() / elapsedSeconds

            Log.d(
                "OnboardingViewModel",
                "Poll #$pollIndex: $channelCount total (live=$liveCount, movies=$movieCount, series=$seriesCount) @ ${channelsPerSecond.toInt()} ch/s",
            )

            // Fires on every poll while the count stays zero past 30 s and no refresh runs, so
            // onImportStalled can be called repeatedly.
            if (channelCount == 0 &&
                elapsedMillis > 30000L &&
                !viewModel.isRefreshing.value
            ) {
                Log.w("OnboardingViewModel", "Import stalled: 0 channels after ${elapsedMillis / 1000}s")
                withContext(Dispatchers.Main) {
                    viewModel.onImportStalled()
                }
            }

            if (channelCount > 0) {
                if (viewModel.isRefreshing.value) {
                    withContext(Dispatchers.Main) {
                        viewModel.onImportResumed()
                    }
                }

                withContext(Dispatchers.Main) {
                    viewModel.onImportProgress(
                        channelCount,
                        liveCount,
                        movieCount,
                        seriesCount,
                        channelsPerSecond,
                        elapsedSeconds,
                    )
                }

                // The import counts as finished once the total stays unchanged for three polls
                if (channelCount == lastCountRef) {
                    // Needs three consecutive repeats, so totals of 500, 500, 500, 500 complete on
                    // the fourth poll; zero-count polls neither reset nor advance the streak.
                    stableCount += 1
                    if (stableCount >= 3) {
                        Log.i("OnboardingViewModel", "Import complete: $channelCount channels (stable for ${stableCount * 2}s)")
                        withContext(Dispatchers.Main) {
                            viewModel.onImportComplete()
                        }
                        viewModel.finishImport()
                        return
                    }
                } else {
                    stableCount = 0
                }
                lastCountRef = channelCount
            }
        }

        Log.w("OnboardingViewModel", "Import poll timeout. Last count: $lastCountRef")

        val elapsedMillis = System.currentTimeMillis() - startTime
        // Recomputed after the loop and floored at one second, as in each poll.
        val elapsedSeconds = (elapsedMillis / 1000).toInt().coerceAtLeast(1)
        withContext(Dispatchers.Main) {
            viewModel.onImportTimeout(lastCountRef, elapsedSeconds)
        }
    }
}
