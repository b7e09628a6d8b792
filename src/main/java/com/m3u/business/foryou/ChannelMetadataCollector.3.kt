package com.m3u.business.foryou

import com.m3u.data.repository.tmdb.TmdbMetadata
import kotlinx.coroutines.flow.FlowCollector

class ChannelMetadataCollector(private val model: ShowsViewModel) : FlowCollector<Map<Int, TmdbMetadata>> {
    override suspend fun emit(value: Map<Int, TmdbMetadata>) {
        // Incoming entries are merged into the existing map, and a new value for an existing key
        // replaces the old one.
        model._channelMetadata.value += value
    }
}
