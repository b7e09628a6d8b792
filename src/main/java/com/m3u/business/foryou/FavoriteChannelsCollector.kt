/*
 * Turns each batch of favorites into channels: keeps movie and series entries, looks each up by
 * content id, drops ids with no channel, and emits the deduplicated list downstream.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import kotlinx.coroutines.flow.FlowCollector

class FavoriteChannelsCollector<T>(
    private val collector: FlowCollector<List<Channel>>,
    private val model: ForyouViewModel
) : FlowCollector<List<Favorite>> {
    override suspend fun emit(value: List<Favorite>) {
        // Other content types are dropped, and an empty result still emits.
        val favorites = value.filter { it.contentType in listOf("MOVIE", "SERIES") }
        val channels = mutableListOf<Channel>()
        for (favorite in favorites) {
            val channel = model.channelRepository.get(favorite.contentId)
            if (channel != null) {
                channels.add(channel)
            }
        }
        collector.emit(model.deduplicateSeries(channels, false))
    }
}
