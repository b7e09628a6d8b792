package com.m3u.business.foryou

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod

/**
 * Prefetches metadata for the VOD and series channels that have none yet
 * and are not already being fetched.
 */
internal suspend fun ForyouViewModel.prefetchChannels(channels: List<Channel>) {
    // Filters out channels that already have metadata or are being fetched, so overlapping calls
    // do not request the same channel twice.
    val toFetch = channels
        .filter { it.isVod() || it.isSeries() }
        .filter { !_channelMetadata.value.containsKey(it.id) }
        .filter { !fetchingChannelIds.contains(it.id) }
    if (toFetch.isEmpty()) return

    // Ids are reserved before the request so a concurrent call skips them.
    synchronized(fetchingChannelIds) {
        fetchingChannelIds.addAll(toFetch.map { it.id })
    }

    try {
        tmdbRepository.getMetadataBatch(toFetch, 1)
            .collect(ChannelMetadataCollector(this))
    } finally {
        synchronized(fetchingChannelIds) {
            fetchingChannelIds.removeAll(toFetch.map { it.id }.toSet())
        }
    }
}
