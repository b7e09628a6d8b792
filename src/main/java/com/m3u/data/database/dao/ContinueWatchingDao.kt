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
     * A null episodeId matches every row of the stream; otherwise only the row on that episode.
     */
    @Query("UPDATE continue_watching_summary SET progress_ms = :progressMs, progress_percent = :progressPercent, completed = :completed, updated_at = :updatedAt WHERE profile_id = :profileId AND stream_id = :streamId AND (:episodeId IS NULL OR current_episode_id = :episodeId)")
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
     * Unlike updateProgress, this ignores the episode, so every row for the stream is marked
     * completed.
     */
    @Query("UPDATE continue_watching_summary SET completed = 1, progress_ms = :progressMs, progress_percent = :progressPercent, updated_at = :updatedAt WHERE profile_id = :profileId AND stream_id = :streamId")
    suspend fun markCompleted(
        profileId: Long,
        streamId: Int,
        progressMs: Long,
        progressPercent: Float,
        updatedAt: Long
    )

    /**
     * Every unfinished row, whatever its progress, most recently updated first.
     */
    @Query("SELECT * FROM continue_watching_summary WHERE profile_id = :profileId AND completed = 0 ORDER BY updated_at DESC LIMIT :limit OFFSET :offset")
    suspend fun getContinueWatchingPaged(profileId: Long, limit: Int = 20, offset: Int = 0): List<ContinueWatchingSummary>

    /**
     * Unfinished rows past 5 %, most recently updated first, at most 20; live rows count too, since
     * fixLegacyLiveProgress keeps their progress at one half.
     */
    @Query("SELECT * FROM continue_watching_summary WHERE profile_id = :profileId AND completed = 0 AND progress_percent >= 0.05 ORDER BY updated_at DESC LIMIT 20")
    fun observeContinueWatching(
        profileId: Long
    ): Flow<List<ContinueWatchingSummary>>

    @Query("SELECT * FROM continue_watching_summary WHERE profile_id = :profileId AND completed = 0 AND progress_percent >= 0.05 ORDER BY updated_at DESC LIMIT 20")
    suspend fun getContinueWatching(profileId: Long): List<ContinueWatchingSummary>

    @Query("SELECT * FROM continue_watching_summary WHERE profile_id = :profileId AND stream_id = :streamId LIMIT 1")
    suspend fun findByStreamAndProfile(profileId: Long, streamId: Int): ContinueWatchingSummary?

    @Query("SELECT * FROM continue_watching_summary WHERE profile_id = :profileId AND completed = 1 AND updated_at > :cutoffMs ORDER BY updated_at DESC LIMIT :limit")
    suspend fun getRecentlyWatched(profileId: Long, cutoffMs: Long, limit: Int = 20): List<ContinueWatchingSummary>

    /**
     * Resets progress to zero for every row of the series for the profile, so the next episode
     * starts from the beginning.
     */
    @Query("UPDATE continue_watching_summary SET current_episode_id = :nextEpisodeId, current_season = :nextSeason, current_episode = :nextEpisode, progress_ms = 0, progress_percent = 0.0, updated_at = :updatedAt WHERE profile_id = :profileId AND series_relation_id = :seriesRelationId")
    suspend fun advanceToNextEpisode(
        profileId: Long,
        seriesRelationId: String,
        nextEpisodeId: Int,
        nextSeason: Int,
        nextEpisode: Int,
        updatedAt: Long
    )

    /**
     * A finished series leaves the list: its rows are deleted.
     */
    @Query("DELETE FROM continue_watching_summary WHERE profile_id = :profileId AND series_relation_id = :seriesRelationId")
    suspend fun markSeriesCompleted(
        profileId: Long,
        seriesRelationId: String
    )

    @Query("DELETE FROM continue_watching_summary WHERE stream_id = :streamId")
    suspend fun deleteByStreamId(streamId: Int)

    /**
     * Refreshes the row of the stream once playback is ready, sets its content type and marks it
     * unfinished again.
     */
    @Query("UPDATE continue_watching_summary SET content_type = :contentType, progress_percent = :progressPercent, duration_ms = :durationMs, title = :title, poster_url = :posterUrl, backdrop_url = :backdropUrl, series_relation_id = :seriesRelationId, current_episode_id = :currentEpisodeId, current_season = :currentSeason, current_episode = :currentEpisode, updated_at = :updatedAt, last_watched_at = :lastWatchedAt, completed = 0 WHERE profile_id = :profileId AND stream_id = :streamId")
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

    @Query("DELETE FROM continue_watching_summary WHERE profile_id = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    /**
     * Live rows stored under 5 % are raised to one half, so they show in the list.
     */
    @Query("UPDATE continue_watching_summary SET progress_percent = 0.5 WHERE content_type = 'LIVE' AND progress_percent < 0.05")
    suspend fun fixLegacyLiveProgress()

    /**
     * Keeps one row per profile and stream, the one with the highest id.
     */
    @Query("DELETE FROM continue_watching_summary WHERE id NOT IN (SELECT MAX(id) FROM continue_watching_summary GROUP BY profile_id, stream_id)")
    suspend fun deduplicateRows()

    /**
     * Keeps only the newest `limit` live rows for the profile; with the default of 5, a sixth live
     * entry deletes the oldest.
     */
    @Query("DELETE FROM continue_watching_summary WHERE content_type = 'LIVE' AND profile_id = :profileId AND id NOT IN (SELECT id FROM continue_watching_summary WHERE content_type = 'LIVE' AND profile_id = :profileId ORDER BY updated_at DESC LIMIT :limit)")
    suspend fun pruneLiveToLimit(profileId: Long, limit: Int = 5)

    /**
     * Keeps the 200 most recently updated rows of the profile and deletes the rest.
     */
    @Query("DELETE FROM continue_watching_summary WHERE id NOT IN (SELECT id FROM continue_watching_summary WHERE profile_id = :profileId ORDER BY updated_at DESC LIMIT 200) AND profile_id = :profileId")
    suspend fun pruneOldEntries(profileId: Long)

    /**
     * Deletes finished rows last updated before cutoffMs (epoch milliseconds).
     */
    @Query("DELETE FROM continue_watching_summary WHERE completed = 1 AND updated_at < :cutoffMs")
    suspend fun deleteCompletedOlderThan(cutoffMs: Long)

}
