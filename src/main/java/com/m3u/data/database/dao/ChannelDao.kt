package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import com.m3u.data.database.model.AdjacentChannels
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Channels of every playlist, the `streams` table. The SQL of each method stands in
 * [ChannelDao_Impl]; `category` is the `group` column and `seen` the time of the last play.
 */
@Dao
interface ChannelDao {
    suspend fun insertOrReplace(channel: Channel): Long
    suspend fun insertOrReplaceAll(channels: Array<Channel>)
    suspend fun delete(channel: Channel)
    suspend fun getCategoriesByPlaylistUrl(playlistUrl: String, query: String): List<String>
    fun observeCategoriesByPlaylistUrl(playlistUrl: String, query: String): Flow<List<String>>
    suspend fun getFavOrHiddenRelationIdsByPlaylistUrl(playlistUrls: Array<String>): List<String>
    suspend fun getFavOrHiddenUrlsByPlaylistUrlNotContainsRelationId(playlistUrls: Array<String>): List<String>
    suspend fun getPlayedRecently(): Channel?
    fun observePlayedRecently(): Flow<Channel?>
    suspend fun get(id: Int): Channel?
    suspend fun getByIds(ids: List<Int>): List<Channel>
    suspend fun randomIgnoreSeriesAndHidden(seriesPlaylistUrls: Array<String>): Channel?
    suspend fun randomIgnoreSeriesInFavorite(seriesPlaylistUrls: Array<String>): Channel?
    suspend fun getByPlaylistUrlAndUrl(playlistUrl: String, url: String): Channel?
    suspend fun getByPlaylistUrl(playlistUrl: String): List<Channel>
    suspend fun getByPlaylistUrlAndTitle(playlistUrl: String, title: String): Channel?
    suspend fun getByPlaylistUrlAndRelationId(playlistUrl: String, relationId: String): Channel?
    suspend fun getByRelationId(relationId: String): List<Channel>
    fun observeById(id: Int): Flow<Channel?>
    fun observeAllByPlaylistUrl(playlistUrl: String): Flow<List<Channel>>
    fun observeAllUnhidden(): Flow<List<Channel>>
    fun observeAllFavorite(): Flow<List<Channel>>
    fun observeAllHidden(): Flow<List<Channel>>
    fun pagingAllByPlaylistUrl(url: String, category: String, query: String): PagingSource<Int, Channel>
    fun pagingAllByPlaylistUrlAsc(url: String, category: String, query: String): PagingSource<Int, Channel>
    fun pagingAllByPlaylistUrlDesc(url: String, category: String, query: String): PagingSource<Int, Channel>
    fun pagingAllByPlaylistUrlRecently(url: String, category: String, query: String): PagingSource<Int, Channel>
    fun pagingAllByPlaylistUrlMixed(url: String, query: String): PagingSource<Int, Channel>
    fun observeCountByPlaylistUrl(playlistUrl: String): Flow<Int>
    suspend fun getCountByPlaylistUrl(playlistUrl: String): Int
    fun observeAllUnseenFavorites(limit: Long, current: Long): Flow<List<Channel>>
    fun observeAdjacentChannels(channelId: Int, playlistUrl: String, category: String): Flow<AdjacentChannels>
    fun observeAdjacentChannelsAllCategories(channelId: Int): Flow<AdjacentChannels>
    fun query(query: String): PagingSource<Int, Channel>
    fun pagingAllFavorite(): PagingSource<Int, Channel>
    fun pagingAllFavoriteAsc(): PagingSource<Int, Channel>
    fun pagingAllFavoriteDesc(): PagingSource<Int, Channel>
    fun pagingAllFavoriteRecently(): PagingSource<Int, Channel>
    fun pagingAll(query: String): PagingSource<Int, Channel>
    suspend fun getLatestAddedChannels(limit: Int): List<Channel>
    suspend fun getLatestMovieChannels(limit: Int): List<Channel>
    suspend fun getLatestSeriesChannels(limit: Int): List<Channel>
    suspend fun countMovieChannels(): Int
    suspend fun countSeriesChannels(): Int
    fun observeAllLiveChannels(): Flow<List<Channel>>
    fun observeFavoriteLiveChannels(): Flow<List<Channel>>
    suspend fun getSeriesCategoriesByPlaylist(playlistUrl: String): List<String>
    suspend fun getAllSeriesCategories(): List<String>
    suspend fun getChannelsByCategory(playlistUrl: String, category: String, limit: Int): List<Channel>
    suspend fun countChannelsByCategory(playlistUrl: String, category: String): Int
    suspend fun getFeaturedCandidates(minRating: Float, limit: Int): List<ChannelWithTmdb>
    suspend fun searchChannelsByPlaylist(query: String, playlistUrl: String, limit: Int): List<Channel>
    suspend fun getMoviesByYear(year: Int, limit: Int): List<ChannelWithTmdb>
    suspend fun searchChannels(query: String, limit: Int): List<Channel>
    suspend fun searchCategories(query: String): List<String>
    suspend fun getLatestSeriesWithNames(limit: Int): List<ChannelWithSeriesInfo>
    suspend fun searchChannelsFTS5(query: String, limit: Int): List<Channel>
    suspend fun searchChannelsByPlaylistFTS5(query: String, playlistUrl: String, limit: Int): List<Channel>
    suspend fun searchCategoriesFTS5(query: String): List<String>
    suspend fun searchChannelsFTS4(query: String, limit: Int): List<Channel>
    suspend fun searchChannelsByPlaylistFTS4(query: String, playlistUrl: String, limit: Int): List<Channel>
    suspend fun searchCategoriesFTS4(query: String): List<String>
    suspend fun searchChannelsPrefixFallback(query: String, limit: Int): List<Channel>
    suspend fun searchChannelsByPlaylistPrefixFallback(prefix: String, playlistUrl: String, limit: Int): List<Channel>
    suspend fun searchCategoriesPrefixFallback(prefix: String): List<String>
    suspend fun getLatestSeriesDeduped(playlistUrl: String, limit: Int): List<Channel>
    suspend fun getLatestSeriesDedupedGlobal(limit: Int): List<Channel>
    suspend fun getSeriesByCategoryDeduped(playlistUrl: String, category: String, limit: Int): List<Channel>
    suspend fun favouriteOrUnfavourite(id: Int, target: Boolean)
    suspend fun hide(id: Int, target: Boolean)
    suspend fun updateSeen(id: Int, target: Long)
    suspend fun countUniqueSeriesByPlaylist(playlistUrl: String): Int
    suspend fun getEpisodesBySeriesKey(seriesKey: String): List<Channel>
    suspend fun deleteByUrl(url: String)
    suspend fun deleteByPlaylistUrl(playlistUrl: String)
    suspend fun deleteByPlaylistUrlIgnoreFavOrHidden(playlistUrl: String)
    suspend fun searchChannelsSubstringFallback(query: String, limit: Int): List<Channel>
    suspend fun searchChannelsByPlaylistSubstringFallback(query: String, playlistUrl: String, limit: Int): List<Channel>
    suspend fun getChannelsForCategories(playlistUrl: String, categories: List<String>, limit: Int): List<Channel>
    suspend fun countAllChannels(): Int
    suspend fun countLiveChannels(): Int
    suspend fun countUniqueSeriesGlobal(): Int
    suspend fun countTotalChannelsByPlaylists(playlistUrls: List<String>): Int
    suspend fun countLiveChannelsByPlaylists(playlistUrls: List<String>): Int
    suspend fun countMovieChannelsByPlaylists(playlistUrls: List<String>): Int
    suspend fun countSeriesChannelsByPlaylists(playlistUrls: List<String>): Int
    suspend fun getMoviesNewest(limit: Int, offset: Int): List<Channel>
    suspend fun getMoviesAlphabetical(limit: Int, offset: Int): List<Channel>
    suspend fun getMoviesTopRated(limit: Int, offset: Int): List<Channel>
    suspend fun getMoviesByYearAndRating(limit: Int, offset: Int): List<Channel>
    suspend fun getSeriesNewest(limit: Int, offset: Int): List<Channel>
    suspend fun getSeriesAlphabetical(limit: Int, offset: Int): List<Channel>
    suspend fun getSeriesTopRated(limit: Int, offset: Int): List<Channel>
    suspend fun getSeriesByYearAndRating(limit: Int, offset: Int): List<Channel>
}
