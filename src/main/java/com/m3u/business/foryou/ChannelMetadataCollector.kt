package com.m3u.business.foryou

import com.m3u.data.repository.tmdb.TmdbMetadata
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelMetadataCollector(
    private val model: ForyouViewModel
) : FlowCollector<Map<Int, TmdbMetadata?>> {
    /**
     * Each batch is merged into the existing map; on a key clash the new value wins and no entries
     * are ever removed.
     */
    override suspend fun emit(value: Map<Int, TmdbMetadata?>) {
        model._channelMetadata.value = model._channelMetadata.value + value
    }
}
