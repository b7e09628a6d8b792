/*
 * For each emitted channel, asks the view model to resolve its epg source; a null channel instead
 * sets the epg source state to NONE.
 */
package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class EpgSourceCollector(private val model: LiveTVViewModel) : FlowCollector<Channel?> {
    override suspend fun emit(channel: Channel?) {
        if (channel != null) model.resolveEpgSource(channel)
        else model._epgSource.value = LiveTVViewModel.EpgSource.NONE
    }
}
