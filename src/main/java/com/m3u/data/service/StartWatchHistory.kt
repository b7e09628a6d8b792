/*
 * Records the start of playback with the same repository call as SaveWatchHistory, but with
 * episodeId forced to null and progress fixed at 0 ms. The host's repository must be a
 * ContinueWatchingRepositoryImpl, or the cast throws.
 */
package com.m3u.data.service

import app.repository.ContinueWatchingRepositoryImpl

/**
 * Registra o início do playback, sem episódio e sem progresso.
 */
internal class StartWatchHistory(
    private val host: SeenUpdateQuery,
    private val request: PlaybackContent,
    private val watchedAt: Long,
    private val durationMs: Long
) {
    suspend operator fun invoke() {
        (host.repository as ContinueWatchingRepositoryImpl).updateProgress(
            profileId = request.profileId,
            seriesId = request.streamId,
            episodeId = null,
            watchedAt = watchedAt,
            progressMs = 0L,
            durationMs = durationMs
        )
    }
}
