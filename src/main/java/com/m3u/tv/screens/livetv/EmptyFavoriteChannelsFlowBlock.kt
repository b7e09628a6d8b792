/*
 * Emits exactly one empty channel list into the given collector, then returns.
 */
package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Channel

internal class EmptyFavoriteChannelsFlowBlock {
    suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<List<Channel>>) =
        collector.emit(emptyList())
}
