/*
 * Backs the per-profile continue-watching repository by passing most calls straight to the DAO,
 * adding logic in only a few places. Upsert looks up the row for a profile and stream, then either
 * inserts it or updates it in place, and afterwards trims live entries. Progress updates turn raw
 * milliseconds into a fraction from 0 to 1 and a completed flag. The day-based methods turn a day
 * count into an epoch-millisecond cutoff, and the repair method runs two DAO steps in a set order.
 */
package com.m3u.data.repository.continuewatching

import com.m3u.data.database.dao.ContinueWatchingDao
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.ContinueWatchingSummary
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [ContinueWatchingRepository] backed by [ContinueWatchingDao].
 */
@Singleton
class ContinueWatchingRepositoryImpl @Inject constructor(
    private val dao: ContinueWatchingDao
) : ContinueWatchingRepository {

    // -------------------------------------------------------------------------
    // Read
    // -------------------------------------------------------------------------

    override fun observeContinueWatching(profileId: Long): Flow<List<ContinueWatchingSummary>> {
        return dao.observeContinueWatching(profileId)
    }

    override suspend fun getContinueWatching(profileId: Long): List<ContinueWatchingSummary> {
        return dao.getContinueWatching(profileId)
    }

    override suspend fun getContinueWatchingPaged(
        profileId: Long,
        limit: Int,
        offset: Int
    ): List<ContinueWatchingSummary> {
        return dao.getContinueWatchingPaged(profileId, limit, offset)
    }

    override suspend fun getRecentlyWatched(
        profileId: Long,
        daysBack: Int
    ): List<ContinueWatchingSummary> {
        // Subtracts the window from the current time, so rows last watched before the cutoff are
        // left out; for example, 14 days is 1,209,600,000 ms before now.
        val cutoff = System.currentTimeMillis() - (daysBack * 24 * 60 * 60 * 1000L)
        return dao.getRecentlyWatched(profileId, cutoff)
    }

    // -------------------------------------------------------------------------
    // Write
    // -------------------------------------------------------------------------

    override suspend fun upsert(summary: ContinueWatchingSummary): Long {
        // The lookup uses both profile and stream, so the same stream under another profile gets
        // its own row.
        val existing = dao.findByStreamAndProfile(summary.profileId, summary.streamId)
        val id =
            if (existing == null) {
                dao.insert(summary)
            } else {
                // This path updates the existing row's fields by profile and stream instead of
                // inserting, so the row id stays stable.
                dao.updateOnReady(
                    profileId = summary.profileId,
                    streamId = summary.streamId,
                    contentType = summary.contentType,
                    progressPercent = summary.progressPercent,
                    durationMs = summary.durationMs,
                    title = summary.title,
                    posterUrl = summary.posterUrl,
                    backdropUrl = summary.backdropUrl,
                    seriesRelationId = summary.seriesRelationId,
                    currentEpisodeId = summary.currentEpisodeId,
                    currentSeason = summary.currentSeason,
                    currentEpisode = summary.currentEpisode,
                    updatedAt = summary.updatedAt,
                    lastWatchedAt = summary.lastWatchedAt
                )
                // The returned id is the existing row's id, not anything the update call returns.
                existing.id
            }
        // Live entries are capped to the most recent few per profile
        if (summary.contentType == ContentType.LIVE) {
            // Runs after both the insert and the update path, so an entry just written counts
            // toward the limit of five live rows.
            dao.pruneLiveToLimit(summary.profileId, 5)
        }
        return id
    }

    override suspend fun updateProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        progressMs: Long,
        durationMs: Long,
        updatedAt: Long
    ) {
        // Dividing gives a fraction, for example 45,000 of 50,000 ms is 0.9, and the result is
        // clamped to the range 0 to 1. A zero or negative duration gives 0 and skips the division.
        val progress = if (durationMs > 0) {
            (progressMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
        } else {
            0f
        }
        // The threshold is inclusive, so exactly 90% counts as completed.
        val completed = progress >= 0.90f
        dao.updateProgress(
            profileId = profileId,
            streamId = streamId,
            episodeId = episodeId,
            progressMs = progressMs,
            progressPercent = progress,
            completed = completed,
            updatedAt = updatedAt
        )
    }

    override suspend fun markCompleted(profileId: Long, streamId: Int) {
        val now = System.currentTimeMillis()
        // A completed row stores 0 ms of progress with the percent set to 1.
        dao.markCompleted(profileId, streamId, progressMs = 0, progressPercent = 1f, updatedAt = now)
    }

    override suspend fun advanceToNextEpisode(
        profileId: Long,
        seriesRelationId: String,
        nextEpisodeId: Int,
        nextSeason: Int,
        nextEpisode: Int
    ) {
        dao.advanceToNextEpisode(
            profileId = profileId,
            seriesRelationId = seriesRelationId,
            nextEpisodeId = nextEpisodeId,
            nextSeason = nextSeason,
            nextEpisode = nextEpisode,
            updatedAt = System.currentTimeMillis()
        )
    }

    override suspend fun markSeriesCompleted(profileId: Long, seriesRelationId: String) {
        dao.markSeriesCompleted(profileId, seriesRelationId)
    }

    // -------------------------------------------------------------------------
    // Maintenance
    // -------------------------------------------------------------------------

    override suspend fun pruneOldEntries(profileId: Long) {
        dao.pruneOldEntries(profileId)
    }

    override suspend fun deleteCompletedOlderThan(days: Int) {
        // Uses the same day-to-millisecond cutoff as getRecentlyWatched, so only completed rows
        // older than that many days are removed.
        val cutoff = System.currentTimeMillis() - (days * 24 * 60 * 60 * 1000L)
        dao.deleteCompletedOlderThan(cutoff)
    }

    override suspend fun deleteByStreamId(streamId: Int) {
        dao.deleteByStreamId(streamId)
    }

    override suspend fun deleteAllForProfile(profileId: Long) {
        dao.deleteAllForProfile(profileId)
    }

    override suspend fun fixAndDeduplicate() {
        // The legacy live-progress repair runs before deduplication, so the dedup step works on
        // rows that have already been repaired.
        dao.fixLegacyLiveProgress()
        dao.deduplicateRows()
    }
}
