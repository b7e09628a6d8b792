package com.m3u.business.foryou

import com.m3u.data.repository.tmdb.TmdbMetadata
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects TMDB metadata batches and merges them into the ViewModel's channel metadata flow.
 */
internal class ChannelMetadataCollector(
    private val model: ForyouViewModel
) : FlowCollector<Map<Int, TmdbMetadata>> {
    override suspend fun emit(value: Map<Int, TmdbMetadata>) {
        // Copies the current map and assigns a new one, so the flow sees a changed value; batch
        // entries replace existing ones with the same id.
        val current = model._channelMetadata.value.toMutableMap()
        current.putAll(value)
        model._channelMetadata.value = current
    }
}
