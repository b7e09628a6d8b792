/*
 * Publishes an onboarding progress snapshot: with playlists present it counts live, movie and
 * series channels, limited to non-excluded playlists when exclusions exist, plus a progress
 * fraction; otherwise it posts an empty state and an error.
 */
package app.epg

import kotlin.jvm.internal.Ref
import tb.ProgressState

private suspend fun importCounter(playlistCount: Ref.IntRef, state: OnboardingViewModel, limit: Int) {
  if (playlistCount.element > 0) {
    val currentExcluded = state.excludedUrls
    val playlistUrls =
        if (currentExcluded.isNotEmpty()) {
          val allPlaylists = state.playlistRepository.getAll()
          allPlaylists.map { it.url }.filter { it !in currentExcluded }
        } else {
          emptyList()
        }
    val stats = state.channelStatsRepository
    // When every playlist URL is excluded, the filtered list is empty, so these counts fall back
    // to totals over all channels.
    val liveCount = if (playlistUrls.isNotEmpty()) stats.countLiveChannelsByPlaylists(playlistUrls) else stats.countLiveChannels()
    val movieCount = if (playlistUrls.isNotEmpty()) stats.countMovieChannelsByPlaylists(playlistUrls) else stats.countMovieChannels()
    val seriesCount = if (playlistUrls.isNotEmpty()) stats.countSeriesChannelsByPlaylists(playlistUrls) else stats.countSeriesChannels()

    state.qrCodeUrl.value =
        ProgressState(
            playlistCount.element,
            emptyMap(),
            totalChannelCount = liveCount,
            movieCount = movieCount,
            seriesCount = seriesCount,
            overallProgress = playlistCount.element.toFloat() / limit.toFloat(),
            totalPlaylistsCount = limit,
        )
  } else {
    state.qrCodeUrl.value = ProgressState(0, emptyMap())
    state.errorMessage.value = "Import is taking longer than expected. Please check your connection."
  }
  // Cleared on both branches after the new state is posted.
  state.qrScanCompleted.value = false
}
