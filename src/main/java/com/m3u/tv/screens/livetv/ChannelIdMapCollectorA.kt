/*
 * Stores every emitted channel in the shared LiveTVViewModel.channelIdMap by id; a repeated id
 * keeps the last channel, and nothing is removed.
 */
package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.FlowCollector

internal object ChannelIdMapCollectorA : FlowCollector<List<Channel>> {
    override suspend fun emit(value: List<Channel>) {
        value.forEach { LiveTVViewModel.channelIdMap[it.id] = it }
    }
}
