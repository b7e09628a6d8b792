/*
 * Room DAO tracking which series a profile follows, keyed by profile_id and series_relation_id.
 * Reads either page through or watch the list newest first. upsert and unfollow add or remove a
 * row, and updateNextEpisode stores the last and next episode ids and the count of new episodes.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.FollowedSeries
import kotlinx.coroutines.flow.Flow

@Dao
interface FollowedSeriesDao {

    /**
     * Uses offset paging ordered by added_at; rows added between pages can be skipped or
     * repeated.
     */
    @Query("""
        SELECT * FROM followed_series
        WHERE profile_id = :profileId
        ORDER BY added_at DESC
        LIMIT :limit OFFSET :offset
    """)
    suspend fun getFollowedSeries(
        profileId: Long,
        limit: Int = 20,
        offset: Int = 0
    ): List<FollowedSeries>

    @Query("""
        SELECT * FROM followed_series
        WHERE profile_id = :profileId
        ORDER BY added_at DESC
    """)
    fun observeFollowedSeries(profileId: Long): Flow<List<FollowedSeries>>

    /**
     * True when a row exists for the profile and series, since EXISTS yields 0 or 1.
     */
    @Query("""
        SELECT EXISTS(
            SELECT 1 FROM followed_series
            WHERE profile_id = :profileId AND series_relation_id = :seriesRelationId
        )
    """)
    suspend fun isFollowing(profileId: Long, seriesRelationId: String): Boolean

    /**
     * Returns the SQLite row id; on a key conflict REPLACE deletes the old row before inserting
     * the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(series: FollowedSeries): Long

    @Query("""
        DELETE FROM followed_series
        WHERE profile_id = :profileId AND series_relation_id = :seriesRelationId
    """)
    suspend fun unfollow(profileId: Long, seriesRelationId: String)

    /**
     * Touches only the three episode columns; if the series is not followed, no row matches and
     * nothing changes.
     */
    @Query("""
        UPDATE followed_series
        SET last_episode_id = :lastEpisodeId,
            next_episode_id = :nextEpisodeId,
            new_episodes_count = :newEpisodesCount
        WHERE profile_id = :profileId
          AND series_relation_id = :seriesRelationId
    """)
    suspend fun updateNextEpisode(
        profileId: Long,
        seriesRelationId: String,
        lastEpisodeId: Int?,
        nextEpisodeId: Int?,
        newEpisodesCount: Int
    )

}
