/*
 * Stores continue-watching summaries through a DAO. Upsert inserts a new row, or updates the
 * existing one found by profile and stream, then trims live entries. updateProgress turns a
 * playback position into a clamped completion fraction with a finished flag. fixAndDeduplicate
 * repairs legacy live progress before removing duplicate rows.
 */
package app.repository

import app.content.ContentType
import com.m3u.data.database.dao.ContinueWatchingDao
import com.m3u.data.database.model.ContinueWatchingSummary

class ContinueWatchingRepositoryImpl(
    private val dao: ContinueWatchingDao
) : ContinueWatchingRepository {
    /**
     * Legacy live rows are repaired first, so deduplication then runs on the repaired rows.
     */
    override suspend fun fixAndDeduplicate() {
        dao.fixLegacyLiveProgress()
        dao.deduplicateRows()
    }

    override suspend fun upsert(summary: ContinueWatchingSummary): Long {
        // The lookup takes profile first, then stream.
        val existing = dao.findByStreamAndProfile(summary.profileId, summary.streamId)
        val id =
            if (existing == null) {
                dao.insert(summary)
            } else {
                dao.updateOnReady(
                    profileId = summary.profileId,
                    streamId = summary.streamId,
                    contentType = summary.contentType,
                    progressPercent = summary.progressPercent,
                    durationMs = summary.durationMs,
                    titleFallback = summary.title,
                    posterUrl = summary.posterUrl,
                    backdropUrl = summary.backdropUrl,
                    seriesId = summary.seriesRelationId,
                    episodeId = summary.currentEpisodeId,
                    season = summary.currentSeason,
                    episode = summary.currentEpisode,
                    updatedAt = summary.updatedAt,
                    lastWatchedAt = summary.lastWatchedAt
                )
                // On the update path the existing row's id is returned, not the result of
                // updateOnReady.
                existing.id
            }
        // Live entries are capped to the most recent few per profile
        if (summary.contentType == ContentType.LIVE) {
            // The limit of 5 is applied after the write, so the row just inserted or updated is
            // part of the pruned set.
            dao.pruneLiveToLimit(summary.profileId, 5)
        }
        return id
    }

    override suspend fun updateProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        positionMs: Long,
        durationMs: Long,
        lastWatchedAt: Long
    ) {
        if (durationMs > 0L) {
            // Positions past the end clamp to 1. For example, 54000 of 60000 ms gives 0.9, which
            // counts as finished.
            val percent = (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
            val isFinished = percent >= 0.9f
            dao.updateProgress(
                profileId = profileId,
                streamId = streamId,
                episodeId = episodeId,
                positionMs = positionMs,
                progressPercent = percent,
                isFinished = isFinished,
                lastWatchedAt = lastWatchedAt
            )
        } else {
            // With a zero or negative duration no ratio can be computed, so the row gets a fixed
            // 0.5 and is never marked finished.
            dao.updateProgress(
                profileId = profileId,
                streamId = streamId,
                episodeId = episodeId,
                positionMs = positionMs,
                progressPercent = 0.5f,
                isFinished = false,
                lastWatchedAt = lastWatchedAt
            )
        }
    }
}
