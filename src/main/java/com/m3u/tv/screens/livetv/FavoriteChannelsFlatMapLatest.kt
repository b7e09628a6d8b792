/*
 * Picks, for each profile id that flatMapLatest hands in, the flow of favorite channels to
 * forward. Id 0 gets a flow built from favoriteChannelsBlock, and any other id maps that profile's
 * favorites through the view model.
 */
package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Transform for flatMapLatest: profile id 0 uses a fixed flow, others observe their favorites.
internal class FavoriteChannelsFlatMapLatest(private val model: LiveTVViewModel) {
    suspend operator fun invoke(collector: FlowCollector<List<Channel>>, value: Any?) {
        // A null or non-Number value makes this cast throw.
        val profileId = (value as Number).toInt()
        val channels: Flow<List<Channel>> = if (profileId == 0) {
            flow { favoriteChannelsBlock() }
        } else {
            val favorites: Flow<List<Favorite>> = model.favoriteDao.observeByProfile(profileId)
            favorites.favoriteChannelsMap(model)
        }
        // Forwards every list from the chosen flow until it completes or this call is cancelled.
        collector.emitAll(channels)
    }
}
