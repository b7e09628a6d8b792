package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite

// Maps each emitted list of favorites to the channels of its live favorites
internal class FavoriteChannelsFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<List<Favorite>>,
    private val model: LiveTVViewModel,
) : kotlinx.coroutines.flow.Flow<List<Channel>> {
    /**
     * Each upstream emission produces exactly one downstream channel list, in order.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Channel>>) {
        upstream.collect(FavoriteChannelMapCollector(collector, model))
    }
}
