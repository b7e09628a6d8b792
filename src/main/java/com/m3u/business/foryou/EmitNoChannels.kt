/*
 * Emits one empty channel list into the receiving collector.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Channel>>.emitNoChannels() {
    return emit(emptyList())
}
