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

    @Query("SELECT * FROM tmdb_cache WHERE channelId = :channelId")
    suspend fun getByChannelId(channelId: Int): TmdbCache?

    @Query("SELECT * FROM tmdb_cache WHERE channelId IN (:channelIds)")
    suspend fun getByChannelIds(channelIds: List<Int>): List<TmdbCache>

    /**
     * The parameter is a channel id, not a relation id: the subquery looks up that channel's
     * sourceId and matches it against tmdb_cache.relationId. With no such channel, the result is
     * null.
     */
    @Query("SELECT * FROM tmdb_cache WHERE relationId = (SELECT sourceId FROM channels WHERE id = :relationId LIMIT 1)")
    suspend fun getByRelationId(relationId: String): TmdbCache?

    @Query("DELETE FROM tmdb_cache WHERE channelId = :channelId")
    suspend fun deleteByChannelId(channelId: Int)

    /**
     * expiryTime is an absolute timestamp; the return value is the number of rows deleted.
     */
    @Query("DELETE FROM tmdb_cache WHERE cachedAt < :expiryTime")
    suspend fun deleteExpired(expiryTime: Long): Int

    // ================== Observation Operations ==================

    @Query("SELECT * FROM tmdb_cache WHERE channelId = :channelId")
    fun observeByChannelId(channelId: Int): Flow<TmdbCache?>

    /**
     * Emits an empty list when channelIds is empty, because an IN over no values matches nothing.
     */
    @Query("SELECT * FROM tmdb_cache WHERE channelId IN (:channelIds)")
    fun observeByChannelIds(channelIds: List<Int>): Flow<List<TmdbCache>>

    // ================== Cache Statistics Operations ==================

    @Query("SELECT COUNT(*) FROM tmdb_cache")
    suspend fun getCacheCount(): Int

    /**
     * The comparison is strict, so a row cached exactly at since is not counted.
     */
    @Query("SELECT COUNT(*) FROM tmdb_cache WHERE cachedAt > :since")
    suspend fun getCachedCountSince(since: Long): Int

    // ================== Cleanup Operations ==================

    @Query("SELECT * FROM tmdb_cache WHERE cachedAt < :expiryTime ORDER BY enrichmentPriority ASC, cachedAt ASC LIMIT :limit")
    suspend fun getExpiredCaches(expiryTime: Long, limit: Int = 100): List<TmdbCache>

    /**
     * Only rows with adult = 0 qualify, highest voteAverage first.
     */
    @Query("SELECT * FROM tmdb_cache WHERE adult = 0 ORDER BY voteAverage DESC LIMIT :limit")
    suspend fun getTopRatedContent(limit: Int): List<TmdbCache>
}
