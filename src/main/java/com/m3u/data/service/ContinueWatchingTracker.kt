package com.m3u.data.service

import androidx.media3.common.C
import androidx.media3.common.Player
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.continuewatching.ContinueWatchingRepository
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Tracks watching progress and manages auto-advance to next episode.
 *
 * Lifecycle:
 * 1. [onReady] - records the content when tracking starts
 * 2. [onPositionUpdate] - periodic position updates (every 5s or 5%)
 * 3. [onPause] - called when playback pauses
 * 4. [onEnded] - called when content finishes:
 *    - Movies: marked completed
 *    - Series: advances to next episode automatically
 */
@Singleton
class ContinueWatchingTracker @Inject constructor(
    private val repository: ContinueWatchingRepository,
    private val channelRepository: ChannelRepository
) {
    private val UPDATE_INTERVAL_MS = 5000L // Every 5 seconds
    private val PROGRESS_DELTA_THRESHOLD = 0.05f // 5%
    private val MIN_PROGRESS_TO_TRACK = 0.05f // 5% minimum before saving
    private val COMPLETION_THRESHOLD = 0.90f
    private val SEASON_EPISODE_REGEX = Regex("""S(\d+)\s*E(\d+)""", RegexOption.IGNORE_CASE)

    private var trackingJob: Job? = null
    private var trackingScope: CoroutineScope? = null
    private var sessionId: String = UUID.randomUUID().toString()
    private var lastUpdateMs: Long = 0L
    private var lastProgressPercent: Float = 0f

    /**
     * Start tracking for the given playback content.
     * Cancels any previous tracking session.
     */
    fun startTracking(player: Player, content: PlaybackContent) {
        // The tracker is a singleton, so the previous loop and scope are cancelled first to keep
        // only one session writing progress.
        stopTracking()
        // The session id appears only in log output.
        sessionId = UUID.randomUUID().toString()
        lastUpdateMs = 0L
        lastProgressPercent = 0f

        // Player must be accessed on the application thread, which is why the loop runs on Main
        // and only the repository calls switch to IO.
        val scope = CoroutineScope(Dispatchers.Main)
        trackingScope = scope

        trackingJob = scope.launch {
            // Initial state
            onReady(player, content)

            while (isActive) {
                // The first progress save happens at least 5 s after onReady, and only while the
                // player reports it is playing.
                delay(UPDATE_INTERVAL_MS)
                if (player.isPlaying) {
                    onPositionUpdate(player, content)
                }
            }
        }
        Timber.d("ContinueWatching: Started tracking session $sessionId for ${content.title}")
    }

    /**
     * Stop tracking and cancel background job.
     */
    fun stopTracking() {
        trackingJob?.cancel()
        trackingJob = null
        // The scope is cancelled as well as the job, so nothing else launched in it outlives the
        // session.
        trackingScope?.cancel()
        trackingScope = null
    }

    private suspend fun onReady(player: Player, content: PlaybackContent) {
        // An unknown duration is stored as 0 in the initial record.
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        withContext(Dispatchers.IO) {
            repository.upsert(
                ContinueWatchingSummary(
                    profileId = content.profileId,
                    contentType = content.contentType,
                    streamId = content.streamId,
                    seriesRelationId = content.relationId,
                    currentEpisodeId = content.episodeId,
                    currentSeason = content.season,
                    currentEpisode = content.episode,
                    durationMs = duration,
                    title = content.title,
                    posterUrl = content.posterUrl,
                    backdropUrl = content.backdropUrl,
                    lastWatchedAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis()
                )
            )
        }
        Timber.d("ContinueWatching: onReady - ${content.title}, duration=$duration")
    }

    private suspend fun onPositionUpdate(player: Player, content: PlaybackContent) {
        val now = System.currentTimeMillis()
        val position = player.currentPosition
        // An unknown duration, as with live streams or before the media is prepared, skips the
        // update instead of saving a made-up progress value.
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: return

        // A zero or negative duration would make the division below meaningless, so nothing is
        // saved.
        if (duration <= 0) return

        // Progress is a 0..1 fraction clamped against overshoot, e.g. 30000 ms of 600000 ms gives
        // 0.05, which just meets the minimum.
        val progressPercent = (position.toFloat() / duration).coerceIn(0f, 1f)

        // Only save if progress > minimum threshold
        if (progressPercent < MIN_PROGRESS_TO_TRACK) return

        // Update if enough time has passed OR progress changed significantly
        val shouldUpdate = (now - lastUpdateMs >= UPDATE_INTERVAL_MS) ||
                           (abs(progressPercent - lastProgressPercent) >= PROGRESS_DELTA_THRESHOLD)

        if (!shouldUpdate) return

        // The last-saved markers are updated before the write, so a failed write is not retried
        // until the next interval or delta.
        lastUpdateMs = now
        lastProgressPercent = progressPercent

        withContext(Dispatchers.IO) {
            repository.updateProgress(
                profileId = content.profileId,
                streamId = content.streamId,
                episodeId = content.episodeId,
                progressMs = position,
                durationMs = duration,
                updatedAt = now
            )
        }
        Timber.d("ContinueWatching: Progress updated - ${content.title}, ${(progressPercent * 100).toInt()}%")
    }

    /**
     * Called when playback is paused.
     */
    suspend fun onPause(player: Player, content: PlaybackContent) {
        onPositionUpdate(player, content)
        Timber.d("ContinueWatching: onPause - ${content.title}")
    }

    /**
     * Called when playback ends.
     * For series: advances to the next episode, or marks the series completed
     * For movies: marks as completed
     */
    suspend fun onEnded(player: Player, content: PlaybackContent) {
        // With an unknown duration nothing is recorded at all, for movies as well as series.
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: return
        withContext(Dispatchers.IO) {
            when (content.contentType) {
                ContentType.MOVIE -> {
                    repository.markCompleted(content.profileId, content.streamId)
                    Timber.d("ContinueWatching: Movie completed - ${content.title}")
                }
                ContentType.SERIES -> {
                    val nextEpisode = computeNextEpisode(content)
                    if (nextEpisode != null) {
                        repository.advanceToNextEpisode(
                            profileId = content.profileId,
                            seriesRelationId = content.relationId!!,
                            nextEpisodeId = nextEpisode.id,
                            nextSeason = nextEpisode.season,
                            nextEpisode = nextEpisode.episode
                        )
                        Timber.d("ContinueWatching: Advanced to next episode - S${nextEpisode.season}E${nextEpisode.episode}")
                    } else {
                        // Series is complete (no more episodes)
                        content.relationId?.let { repository.markSeriesCompleted(content.profileId, it) }
                        Timber.d("ContinueWatching: Series completed - ${content.title}")
                    }
                }
                ContentType.LIVE -> {
                    // Live channels don't have "completion" - just log
                    Timber.d("ContinueWatching: Live channel watched - ${content.title}")
                }
            }
        }
    }

    /**
     * Computes the next episode from the season/episode numbers in the titles of the series' channels.
     */
    private suspend fun computeNextEpisode(current: PlaybackContent): EpisodeInfo? {
        data class ParsedEpisode(
            val channelId: Int,
            val season: Int,
            val episode: Int
        )

        if (current.relationId == null) return null

        try {
            // An empty query with no cap is filtered by relationId (the series key without one) in
            // memory.
            val episodes = channelRepository.searchChannels("", limit = Int.MAX_VALUE)
                .filter { (it.relationId ?: it.seriesKey) == current.relationId }

            if (episodes.isEmpty()) return null

            // Parse season/episode from title
            val parsedEpisodes = episodes.mapNotNull { channel ->
                val match = SEASON_EPISODE_REGEX.find(channel.title)
                if (match != null) {
                    ParsedEpisode(
                        channelId = channel.id,
                        season = match.groupValues[1].toIntOrNull() ?: 1,
                        episode = match.groupValues[2].toIntOrNull() ?: 1
                    )
                } else null
            }.sortedWith(compareBy({ it.season }, { it.episode }))

            if (parsedEpisodes.isEmpty()) return null

            val currentIndex = parsedEpisodes.indexOfFirst { it.channelId == current.streamId }
            // If the current channel has no parsable S/E title, or it is the last in order, null
            // is returned, and onEnded then marks the series completed.
            if (currentIndex == -1 || currentIndex >= parsedEpisodes.size - 1) return null

            val next = parsedEpisodes[currentIndex + 1]
            return EpisodeInfo(id = next.channelId, season = next.season, episode = next.episode)
        } catch (e: Exception) {
            Timber.e(e, "ContinueWatching: Failed to compute next episode")
            return null
        }
    }

    /**
     * Where watching [content] stopped last time; 0 when it was finished or never started.
     */
    suspend fun resumePosition(content: PlaybackContent): Long = withContext(Dispatchers.IO) {
        repository.getContinueWatching(content.profileId)
            .firstOrNull { it.streamId == content.streamId && !it.completed }
            ?.progressMs ?: 0L
    }

    /**
     * Result of next episode computation.
     */
    data class EpisodeInfo(
        val id: Int,           // channel ID of next episode
        val season: Int,
        val episode: Int
    )
}
