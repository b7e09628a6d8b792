package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.m3u.data.database.model.Episode
import kotlinx.coroutines.flow.Flow

@Dao
interface EpisodeDao {

    /**
     * Ordered by season and then episode so pages come in viewing order.
     */
    @Query("SELECT * FROM episodes WHERE seriesId = :seriesId ORDER BY season ASC, episode ASC")
    fun pagingAllBySeriesId(seriesId: Int): PagingSource<Int, Episode>

    @Query("SELECT * FROM episodes WHERE seriesId = :seriesId ORDER BY season ASC, episode ASC")
    fun observeAllBySeriesId(seriesId: Int): Flow<List<Episode>>

}
