package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Programme
import kotlinx.coroutines.flow.Flow

/**
 * EPG programmes (`programmes`). A programme belongs to the channels whose relation_id equals its
 * [Programme.channelId] (column relation_id) and to the guide it was read from (epg_url); times are
 * epoch milliseconds.
 */
@Dao
interface ProgrammeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(programme: Programme)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(vararg programmes: Programme)

    @Query("SELECT * FROM programmes WHERE id = :id")
    suspend fun getById(id: Int): Programme?

    @Query("SELECT * FROM programmes ORDER BY start")
    suspend fun getAll(): List<Programme>

    @Query("SELECT COUNT(*) FROM programmes")
    suspend fun count(): Int

    @Query("SELECT COUNT(*) FROM programmes WHERE epg_url = :epgUrl")
    suspend fun countByEpgUrl(epgUrl: String): Int

    @Query("SELECT MAX(\"end\") from programmes WHERE epg_url = :epgUrl")
    suspend fun getMaxEndByEpgUrl(epgUrl: String): Long?

    @Query("SELECT id IS NOT NULL FROM programmes WHERE epg_url = :epgUrl LIMIT 1")
    suspend fun containsByEpgUrl(epgUrl: String): Boolean

    @Query("SELECT id IS NOT NULL FROM programmes WHERE epg_url = :epgUrl AND relation_id = :relationId AND start >= :start AND `end` <= :end LIMIT 1")
    suspend fun contains(epgUrl: String, relationId: String, start: Long, end: Long): Boolean

    @Query("SELECT COUNT(DISTINCT relation_id) FROM programmes WHERE epg_url = :epgUrl AND `end` >= :time")
    suspend fun countChannelsWithProgrammes(epgUrl: String, time: Long): Int

    @Query("DELETE FROM programmes WHERE epg_url = :epgUrl")
    suspend fun cleanByEpgUrl(epgUrl: String)

    @Query("DELETE FROM programmes WHERE `end` < :time")
    suspend fun deleteEndedBefore(time: Long)

    @Query("DELETE FROM programmes WHERE start > :time")
    suspend fun deleteStartingAfter(time: Long)

    /**
     * The programme of one channel running at [time] in the first of the guides that has one.
     */
    @Query("SELECT * FROM programmes WHERE epg_url IN (:epgUrls) AND relation_id = :relationId AND start <= :time AND `end` > :time ORDER BY start DESC LIMIT 1")
    suspend fun getCurrent(epgUrls: List<String>, relationId: String, time: Long): Programme?

    /**
     * Programmes of the given channels overlapping [start, end), in start order.
     */
    @Query("SELECT * FROM programmes WHERE epg_url IN (:epgUrls) AND relation_id IN (:relationIds) AND `end` > :start AND start < :end ORDER BY start")
    suspend fun getByRelationIdsInRange(epgUrls: List<String>, relationIds: List<String>, start: Long, end: Long): List<Programme>

    @Query("SELECT * FROM programmes WHERE epg_url IN (:epgUrls) AND relation_id = :relationId ORDER BY start")
    fun pagingProgrammes(epgUrls: List<String>, relationId: String): PagingSource<Int, Programme>

    @Query("SELECT * FROM programmes WHERE epg_url IN (:epgUrls) AND relation_id = :relationId ORDER BY start")
    fun observeProgrammes(epgUrls: List<String>, relationId: String): Flow<List<Programme>>
}
