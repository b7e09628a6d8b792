/*
 * Wraps a favorites flow as a channel flow: each collection subscribes upstream and maps every
 * emitted favorites list through FavoriteChannelsCollector into the caller's collector.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteChannelsFlow(
    private val upstream: Flow<List<Favorite>>,
    private val model: ForyouViewModel
) : Flow<List<Channel>> {
    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        upstream.collect(FavoriteChannelsCollector<List<Favorite>>(collector, model))
    }
}
