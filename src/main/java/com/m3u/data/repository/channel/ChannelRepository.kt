package com.m3u.data.repository.channel

import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * The stored channels (live streams, movies, series) as the screens read them.
 */
interface ChannelRepository {
    suspend fun get(id: Int): Channel?

    fun observe(id: Int): Flow<Channel?>

    suspend fun getByIds(ids: List<Int>): List<Channel>

    suspend fun getByPlaylistUrl(playlistUrl: String): List<Channel>

    suspend fun getChannelsByCategory(playlistUrl: String, category: String, limit: Int): List<Channel>

    suspend fun countChannelsByCategory(playlistUrl: String, category: String): Int

    /**
     * The categories of all the given playlists, each once, in playlist order.
     */
    suspend fun getCategoriesByPlaylistUrls(playlistUrls: List<String>): List<String>

    /**
     * The newest channels, only those of [categories] when it is not empty.
     */
    suspend fun getLatestAddedChannels(limit: Int, categories: List<String> = emptyList()): List<Channel>

    suspend fun getLatestAddedMovies(limit: Int, categories: List<String> = emptyList()): List<Channel>

    suspend fun getLatestAddedSeries(limit: Int, categories: List<String> = emptyList()): List<Channel>

    suspend fun countLatestAddedMovies(categories: List<String>): Int

    suspend fun countLatestAddedSeries(categories: List<String>): Int

    /**
     * Channels matching [query], within one playlist when [playlistUrl] is given.
     */
    suspend fun searchChannels(query: String, playlistUrl: String? = null, limit: Int = 300): List<Channel>
}
