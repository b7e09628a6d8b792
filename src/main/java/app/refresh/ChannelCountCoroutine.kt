/*
 * Counts live, movie and series channels across the given playlist URLs through the repository's
 * DAO, returned in that order.
 */
package app.refresh

import app.coroutines2.ChannelRepositoryImpl

internal suspend fun HomeViewModel.countChannels(urls: List<String>): Triple<Int, Int, Int> {
    val repository = channelRepository as ChannelRepositoryImpl
    return Triple(
        repository.dao.countLiveChannelsByPlaylists(urls),
        repository.dao.countMovieChannelsByPlaylists(urls),
        repository.dao.countSeriesChannelsByPlaylists(urls)
    )
}
