/*
 * Forwards channel metadata for the given categories into the calling collector.
 */
package com.m3u.tv.screens.latestadd

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Emits channel metadata for the given list.
 */
private suspend fun FlowCollector<Any?>.emitChannelMetadata(
    viewModel: LatestAddedMixedViewModel,
    categories: List<Category>
) {
    // Suspends until the wrapped flow finishes emitting.
    emitAll(flow(channelMetadataFlow(viewModel, categories)))
}
