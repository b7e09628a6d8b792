/*
 * Turns the playing PlaybackContent, plus the current position and the fraction watched, into a
 * ContinueWatchingSummary. It upserts that summary through the host's repository and logs the
 * resulting row id under the CW_DEBUG tag.
 */
package com.m3u.data.service

import android.util.Log
import app.repository.ContinueWatchingRepositoryImpl
import com.m3u.data.database.model.ContinueWatchingSummary

/**
 * Salva o item em Continue Assistindo.
 */
internal class UpsertContinueWatching(
    private val host: SeenUpdateQuery,
    private val request: PlaybackContent,
    private val progressMs: Long,
    private val progressFraction: Float
) {
    suspend operator fun invoke(): Int {
        // The two timestamps come from separate System.currentTimeMillis calls, so they may differ
        // by a millisecond. Every other field is copied from the request or from the constructor.
        val summary = ContinueWatchingSummary(
            profileId = request.profileId,
            type = request.contentType,
            streamId = request.streamId,
            relationId = request.relationId,
            episodeId = request.episodeId,
            season = request.season,
            episode = request.episode,
            positionMs = progressMs,
            progressFraction = progressFraction,
            title = request.title,
            poster = request.posterUrl,
            backdrop = request.backdropUrl,
            lastWatchedAt = System.currentTimeMillis(),
            createdAt = System.currentTimeMillis()
        )

        val newId = (host.repository as ContinueWatchingRepositoryImpl).upsert(summary)
        return Log.i("CW_DEBUG", "onReady UPSERT SUCCESS - rowId=$newId, title=${request.title}")
    }
}
