package com.m3u.tv.screens.latestadd

import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Emits the latest movies for the profile and categories carried by the given triple.
 */
private suspend fun FlowCollector<Any?>.emitLatestMovies(
    viewModel: LatestAddedMixedViewModel,
    paged: Triple<Pagination, Profile?, List<Category>>
) {
    // The Pagination in the first slot is ignored here; only the profile and categories reach the
    // flow.
    val profile = paged.second
    val categories = paged.third
    emitAll(flow(latestMoviesFlow(viewModel, profile, categories)))
}
