package com.m3u.tv.screens.latestadd

import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Emits mixed content for the profile and categories carried by the given triple.
 */
private suspend fun FlowCollector<Any?>.emitMixedContent(
    viewModel: LatestAddedMixedViewModel,
    paged: Triple<Pagination, Profile?, List<Category>>
) {
    // The Pagination in the first slot is ignored here; only the profile and categories reach the
    // flow.
    val profile = paged.second
    val categories = paged.third
    emitAll(flow(mixedContentFlow(viewModel, profile, categories)))
}
