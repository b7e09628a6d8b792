package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.m3u.data.database.model.MovieList
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieListDao {
    @Query("SELECT * FROM movie_lists WHERE profile_id = :profileId ORDER BY added_at DESC")
    fun observeByProfile(profileId: Int): Flow<List<MovieList>>

    /**
     * Emits again on every change to movie_lists, not only for this channel.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM movie_lists WHERE profile_id = :profileId AND channel_id = :channelId)")
    fun isInList(profileId: Int, channelId: Int): Flow<Boolean>

    /**
     * Has no conflict strategy, so adding a duplicate key fails.
     */
    @Insert
    suspend fun add(movieList: MovieList)

    @Query("DELETE FROM movie_lists WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun remove(profileId: Int, channelId: Int)

    @Query("DELETE FROM movie_lists WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)
}
