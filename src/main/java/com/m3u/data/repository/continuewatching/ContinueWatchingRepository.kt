package com.m3u.data.repository.continuewatching

import com.m3u.data.database.model.ContinueWatchingSummary
import kotlinx.coroutines.flow.Flow

/**
 * Repository for the continue-watching progress index, scoped per profile.
 */
interface ContinueWatchingRepository {

    // -------------------------------------------------------------------------
    // Read
    // -------------------------------------------------------------------------

    fun observeContinueWatching(profileId: Long): Flow<List<ContinueWatchingSummary>>

    /**
     * This is a one-shot snapshot; use observeContinueWatching to get updates when rows change.
     */
    suspend fun getContinueWatching(profileId: Long): List<ContinueWatchingSummary>

    /**
     * Offset-based paging with 20 rows per page by default; offset counts rows, not pages.
     */
    suspend fun getContinueWatchingPaged(profileId: Long, limit: Int = 20, offset: Int = 0): List<ContinueWatchingSummary>

    /**
     * daysBack is counted backwards from the current wall-clock time, not from any stored field.
     */
    suspend fun getRecentlyWatched(profileId: Long, daysBack: Int = 14): List<ContinueWatchingSummary>

    // -------------------------------------------------------------------------
    // Write — upsert / update progress
    // -------------------------------------------------------------------------

    /**
     * Upsert a summary row: one row per profile and stream, so an existing row is updated and
     * keeps its id.
     */
    suspend fun upsert(summary: ContinueWatchingSummary): Long

    /**
     * Update the progress on an existing row.
     * Marks completed if progressMs >= 90% of durationMs.
     */
    suspend fun updateProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        progressMs: Long,
        durationMs: Long,
        updatedAt: Long = System.currentTimeMillis()
    )

    /**
     * This sets the row as fully watched, with progress 1 and position reset to 0.
     */
    suspend fun markCompleted(profileId: Long, streamId: Int)

    /**
     * Advance the series to the next episode.
     */
    suspend fun advanceToNextEpisode(
        profileId: Long,
        seriesRelationId: String,
        nextEpisodeId: Int,
        nextSeason: Int,
        nextEpisode: Int
    )

    /**
     * The whole series is keyed by seriesRelationId instead of by a single streamId.
     */
    suspend fun markSeriesCompleted(profileId: Long, seriesRelationId: String)

    // -------------------------------------------------------------------------
    // Maintenance
    // -------------------------------------------------------------------------

    suspend fun pruneOldEntries(profileId: Long)

    /**
     * Only completed rows are candidates for this deletion; the cutoff is computed from the
     * current time.
     */
    suspend fun deleteCompletedOlderThan(days: Int = 14)

    suspend fun deleteByStreamId(streamId: Int)

    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * Legacy live progress is fixed before duplicate rows are collapsed.
     */
    suspend fun fixAndDeduplicate()
}
