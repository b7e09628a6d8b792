package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.MovieList
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieListDao {
    @Query("SELECT * FROM movie_list WHERE profileId = :profileId ORDER BY addedAt DESC")
    fun observeByProfile(profileId: Int): Flow<List<MovieList>>

    /**
     * Emits again on every change to movie_list, not only for this channel.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM movie_list WHERE profileId = :profileId AND channelId = :channelId)")
    fun isInList(profileId: Int, channelId: Int): Flow<Boolean>

    /**
     * Adding the same profile and channel again replaces the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(movieList: MovieList)

    @Query("DELETE FROM movie_list WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun remove(profileId: Int, channelId: Int)

    @Query("DELETE FROM movie_list WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)
}
