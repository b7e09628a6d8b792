package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.ContinueWatchingSummary
import kotlinx.coroutines.flow.Flow

@Dao
interface ContinueWatchingDao {

    @Insert
    suspend fun insert(summary: ContinueWatchingSummary): Long

    /**
     * The episode check treats two NULLs as equal; a plain "=" would never match rows whose
     * episode_id is NULL.
     */
    @Query("""
        UPDATE continue_watching
        SET progress_ms = :progressMs,
            progress_percent = :progressPercent,
            updated_at = :updatedAt,
            is_completed = :completed
        WHERE profile_id = :profileId
          AND stream_id = :streamId
          AND (episode_id IS :episodeId OR episode_id IS NULL AND :episodeId IS NULL)
    """)
    suspend fun updateProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        progressMs: Long,
        progressPercent: Float,
        completed: Boolean,
        updatedAt: Long
    )

    /**
     * Unlike updateProgress, this ignores episode_id, so every episode row for the stream is
     * marked completed.
     */
    @Query("""
        UPDATE continue_watching
        SET progress_ms = :progressMs,
            progress_percent = :progressPercent,
            is_completed = 1,
            updated_at = :updatedAt
        WHERE profile_id = :profileId AND stream_id = :streamId
    """)
    suspend fun markCompleted(
        profileId: Long,
        streamId: Int,
        progressMs: Long,
        progressPercent: Float,
        updatedAt: Long
    )

    /**
     * Only rows between 2% and 95% progress are listed, so barely started and nearly finished
     * items are hidden.
     */
    @Query("""
        SELECT * FROM continue_watching
        WHERE profile_id = :profileId
          AND is_completed = 0
          AND progress_percent > 0.02
          AND progress_percent < 0.95
        ORDER BY last_watched_at DESC
        LIMIT :limit OFFSET :offset
    """)
    suspend fun getContinueWatchingPaged(profileId: Long, limit: Int = 20, offset: Int = 0): List<ContinueWatchingSummary>

    /**
     * Live rows are kept whatever their progress, since live streams often have no meaningful
     * percentage.
     */
    @Query("""
        SELECT * FROM continue_watching
        WHERE profile_id = :profileId
          AND is_completed = 0
          AND (progress_percent > 0.02 OR content_type = 'LIVE')
        ORDER BY last_watched_at DESC
    """)
    fun observeContinueWatching(
        profileId: Long
    ): Flow<List<ContinueWatchingSummary>>

    @Query("""
        SELECT * FROM continue_watching
        WHERE profile_id = :profileId
          AND is_completed = 0
          AND (progress_percent > 0.02 OR content_type = 'LIVE')
        ORDER BY last_watched_at DESC
    """)
    suspend fun getContinueWatching(profileId: Long): List<ContinueWatchingSummary>

    @Query("""
        SELECT * FROM continue_watching
        WHERE profile_id = :profileId AND stream_id = :streamId
        LIMIT 1
    """)
    suspend fun findByStreamAndProfile(profileId: Long, streamId: Int): ContinueWatchingSummary?

    @Query("""
        SELECT * FROM continue_watching
        WHERE profile_id = :profileId AND last_watched_at > :cutoffMs
        ORDER BY last_watched_at DESC
        LIMIT :limit
    """)
    suspend fun getRecentlyWatched(profileId: Long, cutoffMs: Long, limit: Int = 20): List<ContinueWatchingSummary>

    /**
     * Resets progress to zero for every series row of the profile, so the next episode starts from
     * the beginning.
     */
    @Query("""
        UPDATE continue_watching
        SET current_episode_id = :nextEpisodeId,
            current_season = :nextSeason,
            current_episode = :nextEpisode,
            progress_ms = 0,
            progress_percent = 0,
            is_completed = 0,
            updated_at = :updatedAt
        WHERE profile_id = :profileId
          AND series_relation_id = :seriesRelationId
          AND content_type = 'SERIES'
    """)
    suspend fun advanceToNextEpisode(
        profileId: Long,
        seriesRelationId: String,
        nextEpisodeId: Int,
        nextSeason: Int,
        nextEpisode: Int,
        updatedAt: Long
    )

    /**
     * Progress is set to 1.0 with zero milliseconds, and the row is flagged completed, which
     * removes it from the continue-watching queries.
     */
    @Query("""
        UPDATE continue_watching
        SET progress_ms = 0, progress_percent = 1.0, is_completed = 1
        WHERE profile_id = :profileId
          AND series_relation_id = :seriesRelationId
          AND content_type = 'SERIES'
    """)
    suspend fun markSeriesCompleted(
        profileId: Long,
        seriesRelationId: String
    )

    @Query("DELETE FROM continue_watching WHERE stream_id = :streamId")
    suspend fun deleteByStreamId(streamId: Int)

    /**
     * Matches on content type as well as stream, so a stream id reused across types updates only
     * the matching row.
     */
    @Query("""
        UPDATE continue_watching
        SET thumbnail_url = :posterUrl,
            backdrop_url = :backdropUrl,
            title = :title,
            duration_ms = :durationMs,
            progress_percent = :progressPercent,
            current_episode_id = :currentEpisodeId,
            current_season = :currentSeason,
            current_episode = :currentEpisode,
            updated_at = :updatedAt,
            last_watched_at = :lastWatchedAt,
            series_relation_id = :seriesRelationId
        WHERE profile_id = :profileId
          AND stream_id = :streamId
          AND content_type = :contentType
    """)
    suspend fun updateOnReady(
        profileId: Long,
        streamId: Int,
        contentType: ContentType,
        progressPercent: Float,
        durationMs: Long,
        title: String,
        posterUrl: String?,
        backdropUrl: String?,
        seriesRelationId: String?,
        currentEpisodeId: Int?,
        currentSeason: Int?,
        currentEpisode: Int?,
        updatedAt: Long,
        lastWatchedAt: Long
    )

    @Query("DELETE FROM continue_watching WHERE profile_id = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * progress_ms / duration_ms is integer division when both columns hold integers, so 30000 /
     * 60000 stores 0 rather than 0.5.
     */
    @Query("""
        UPDATE continue_watching
        SET progress_percent = CASE WHEN duration_ms > 0 THEN progress_ms / duration_ms ELSE progress_percent END
        WHERE content_type = 'LIVE' AND duration_ms > 0
    """)
    suspend fun fixLegacyLiveProgress()

    /**
     * Keeps one row per profile, type, stream, series, season and episode: the latest updated_at,
     * with the higher id breaking ties. COALESCE puts NULLs into a shared group, because window
     * partitions would otherwise split them apart.
     */
    @Query("""
        WITH ranked AS (
            SELECT *,
                ROW_NUMBER() OVER (
                    PARTITION BY profile_id, content_type, COALESCE(stream_id, -1), COALESCE(series_relation_id, ''), COALESCE(current_season, -1), COALESCE(current_episode, -1)
                    ORDER BY datetime(updated_at) DESC, id DESC
                ) AS rn
            FROM continue_watching
        )
        DELETE FROM continue_watching
        WHERE id IN (
            SELECT id FROM ranked WHERE rn > 1
        )
    """)
    suspend fun deduplicateRows()

    /**
     * Keeps only the newest `limit` live rows for the profile; with the default of 5, a sixth live
     * entry deletes the oldest.
     */
    @Query("""
        WITH live_ranked AS (
            SELECT *,
                ROW_NUMBER() OVER (
                    ORDER BY datetime(updated_at) DESC, id DESC
                ) AS rn
            FROM continue_watching
            WHERE profile_id = :profileId AND content_type = 'LIVE'
        )
        DELETE FROM continue_watching WHERE id IN (SELECT id FROM live_ranked WHERE rn > :limit)
    """)
    suspend fun pruneLiveToLimit(profileId: Long, limit: Int = 5)

    /**
     * Despite the name, this deletes every completed row for the profile whatever its age.
     */
    @Query("""
        DELETE FROM continue_watching
        WHERE profile_id = :profileId
          AND is_completed = 1
    """)
    suspend fun pruneOldEntries(profileId: Long)

    /**
     * The cutoff is turned from milliseconds to seconds and then to a datetime string, so
     * updated_at must be stored in that text form for the comparison to hold.
     */
    @Query("""
        DELETE FROM continue_watching
        WHERE is_completed = 1
          AND updated_at < datetime(:cutoffMs / 1000, 'unixepoch')
    """)
    suspend fun deleteCompletedOlderThan(cutoffMs: Long)

}
