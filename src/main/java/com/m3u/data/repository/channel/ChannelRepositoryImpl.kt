package com.m3u.data.repository.channel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.model.Channel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ChannelRepositoryImpl @Inject constructor(
    private val channelDao: ChannelDao,
    private val playlistDao: PlaylistDao,
    private val settings: DataStore<Preferences>
) : ChannelRepository {
    override suspend fun get(id: Int): Channel? = channelDao.get(id)

    override fun observe(id: Int): Flow<Channel?> = channelDao.observeById(id)

    override suspend fun getByIds(ids: List<Int>): List<Channel> = channelDao.getByIds(ids)

    override suspend fun getByPlaylistUrl(playlistUrl: String): List<Channel> =
        channelDao.getByPlaylistUrl(playlistUrl)

    override suspend fun getChannelsByCategory(playlistUrl: String, category: String, limit: Int): List<Channel> =
        channelDao.getChannelsByCategory(playlistUrl, category, limit)

    override suspend fun countChannelsByCategory(playlistUrl: String, category: String): Int =
        channelDao.countChannelsByCategory(playlistUrl, category)

    override suspend fun getCategoriesByPlaylistUrls(playlistUrls: List<String>): List<String> =
        playlistUrls.flatMap { channelDao.getCategoriesByPlaylistUrl(it, "") }.distinct()

    override suspend fun getLatestAddedChannels(limit: Int, categories: List<String>): List<Channel> =
        latest(limit, categories, channelDao::getLatestAddedChannels)

    override suspend fun getLatestAddedMovies(limit: Int, categories: List<String>): List<Channel> =
        latest(limit, categories, channelDao::getLatestMovieChannels)

    override suspend fun getLatestAddedSeries(limit: Int, categories: List<String>): List<Channel> =
        latest(limit, categories, channelDao::getLatestSeriesChannels)

    override suspend fun countLatestAddedMovies(categories: List<String>): Int =
        if (categories.isEmpty()) channelDao.countMovieChannels()
        else channelDao.getLatestMovieChannels(NO_LIMIT).count { it.category in categories }

    override suspend fun countLatestAddedSeries(categories: List<String>): Int =
        if (categories.isEmpty()) channelDao.countSeriesChannels()
        else channelDao.getLatestSeriesChannels(NO_LIMIT).count { it.category in categories }

    override suspend fun searchChannels(query: String, playlistUrl: String?, limit: Int): List<Channel> =
        if (playlistUrl == null) channelDao.searchChannels(query, limit)
        else channelDao.searchChannelsByPlaylist(query, playlistUrl, limit)

    // With categories the newest of every category are read, then those of the categories kept.
    private suspend fun latest(
        limit: Int,
        categories: List<String>,
        query: suspend (Int) -> List<Channel>
    ): List<Channel> =
        if (categories.isEmpty()) query(limit)
        else query(NO_LIMIT).filter { it.category in categories }.take(limit)

    private companion object {
        // SQLite reads a negative LIMIT as no limit.
        const val NO_LIMIT = -1
    }
}
