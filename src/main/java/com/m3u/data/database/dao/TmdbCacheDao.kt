package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.TmdbCache
import kotlinx.coroutines.flow.Flow

/**
 * DAO for TmdbCache with batch operations,
 * expiry management, and Flow-based observation.
 */
@Dao
interface TmdbCacheDao {

    // ================== Core CRUD Operations ==================

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(cache: TmdbCache): Long

    /**
     * Inserts the whole array in one call, replacing any rows that clash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(caches: Array<TmdbCache>)

    @Query("SELECT * FROM tmdb_cache WHERE channel_id = :channelId")
    suspend fun getByChannelId(channelId: Int): TmdbCache?

    @Query("SELECT * FROM tmdb_cache WHERE channel_id IN (:channelIds)")
    suspend fun getByChannelIds(channelIds: List<Int>): List<TmdbCache>

    /**
     * The entry of the first channel whose relation_id matches; null when there is none.
     */
    @Query("SELECT tc.* FROM tmdb_cache tc INNER JOIN streams s ON tc.channel_id = s.id WHERE s.relation_id = :relationId LIMIT 1")
    suspend fun getByRelationId(relationId: String): TmdbCache?

    @Query("DELETE FROM tmdb_cache WHERE channel_id = :channelId")
    suspend fun deleteByChannelId(channelId: Int)

    /**
     * expiryTime is an absolute timestamp; the return value is the number of rows deleted.
     */
    @Query("DELETE FROM tmdb_cache WHERE last_updated < :expiryTime")
    suspend fun deleteExpired(expiryTime: Long): Int

    // ================== Observation Operations ==================

    @Query("SELECT * FROM tmdb_cache WHERE channel_id = :channelId")
    fun observeByChannelId(channelId: Int): Flow<TmdbCache?>

    /**
     * Emits an empty list when channelIds is empty, because an IN over no values matches nothing.
     */
    @Query("SELECT * FROM tmdb_cache WHERE channel_id IN (:channelIds)")
    fun observeByChannelIds(channelIds: List<Int>): Flow<List<TmdbCache>>

    // ================== Cache Statistics Operations ==================

    @Query("SELECT COUNT(*) FROM tmdb_cache")
    suspend fun getCacheCount(): Int

    /**
     * A row updated exactly at since is counted.
     */
    @Query("SELECT COUNT(*) FROM tmdb_cache WHERE last_updated >= :since")
    suspend fun getCachedCountSince(since: Long): Int

    // ================== Cleanup Operations ==================

    @Query("SELECT * FROM tmdb_cache WHERE last_updated < :expiryTime ORDER BY last_updated ASC LIMIT :limit")
    suspend fun getExpiredCaches(expiryTime: Long, limit: Int = 100): List<TmdbCache>

    /**
     * Only rows with a vote average qualify, highest first.
     */
    @Query("SELECT * FROM tmdb_cache WHERE vote_average > 0 ORDER BY vote_average DESC LIMIT :limit")
    suspend fun getTopRatedContent(limit: Int): List<TmdbCache>
}
