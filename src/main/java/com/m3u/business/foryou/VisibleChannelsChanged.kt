package com.m3u.business.foryou

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod

/**
 * Fetches metadata for the visible VOD and series channels that have none yet
 * and are not already being fetched.
 */
internal suspend fun ForyouViewModel.fetchVisibleChannelsMetadata(channels: List<Channel>) {
    // Same filter as prefetch; both share fetchingChannelIds, so a channel being prefetched is not
    // fetched again here.
    val toFetch = channels
        .filter { it.isVod() || it.isSeries() }
        .filter { !_channelMetadata.value.containsKey(it.id) }
        .filter { !fetchingChannelIds.contains(it.id) }

    if (toFetch.isEmpty()) return

    synchronized(fetchingChannelIds) {
        fetchingChannelIds.addAll(toFetch.map { it.id })
    }
    try {
        // Passes 2 where prefetchChannels passes 1 to the same batch call.
        tmdbRepository.getMetadataBatch(toFetch, 2)
            .collect(ChannelMetadataCollector(this))
    } finally {
        // Runs on failure or cancellation too, so ids never stay reserved.
        synchronized(fetchingChannelIds) {
            fetchingChannelIds.removeAll(toFetch.map { it.id }.toSet())
        }
    }
}
