package com.m3u.business.foryou

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isSeries

/**
 * Loads TMDB metadata for series that are about to become visible, in batches.
 * Series whose metadata is already known are skipped.
 */
internal suspend fun ShowsViewModel.loadVisibleSeriesMetadata(channels: List<Channel>) {
    // Only series missing from the metadata map are requested, so repeated calls for the same
    // visible channels make no new fetches.
    val items = channels
        .filter(Channel::isSeries)
        .filterNot { _channelMetadata.value.containsKey(it.id) }
    // Skips the batch request entirely when nothing new is visible.
    if (items.isEmpty()) return

    tmdbRepository.getMetadataBatch(items, 2)
        .collect { metadata ->
            _channelMetadata.value = _channelMetadata.value + metadata
        }
}
