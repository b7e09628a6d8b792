/*
 * Writes a playback progress update through the host's repository. It passes the request's
 * streamId as the series id, along with the request's episode id and the timestamp, progress and
 * duration given by the caller.
 */
package com.m3u.data.service

import app.repository.ContinueWatchingRepositoryImpl

/**
 * Registra/atualiza o progresso de playback.
 */
internal class SaveWatchHistory(
    private val host: SeenUpdateQuery,
    private val request: PlaybackContent,
    private val watchedAt: Long,
    private val progressMs: Long,
    private val durationMs: Long
) {
    suspend operator fun invoke() {
        (host.repository as ContinueWatchingRepositoryImpl).updateProgress(
            profileId = request.profileId,
            seriesId = request.streamId,
            episodeId = request.episodeId,
            watchedAt = watchedAt,
            progressMs = progressMs,
            durationMs = durationMs
        )
    }
}
