/*
 * Turns each emitted favorites list into the channels it refers to and forwards one channel list
 * per input list.
 */
package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite

internal class FavoriteChannelMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<Channel>>,
    private val model: LiveTVViewModel,
) : kotlinx.coroutines.flow.FlowCollector<List<Favorite>> {
    override suspend fun emit(favorites: List<Favorite>) {
        // Only favorites whose contentType is exactly "LIVE" count, and their contentId values are
        // looked up as channel ids.
        val liveFavorites = favorites.filter { it.contentType == "LIVE" }
        // No live favorites means an empty list, without calling the repository.
        collector.emit(
            if (liveFavorites.isEmpty()) emptyList()
            else model.channelRepository.getByIds(liveFavorites.map { it.contentId })
        )
    }
}
