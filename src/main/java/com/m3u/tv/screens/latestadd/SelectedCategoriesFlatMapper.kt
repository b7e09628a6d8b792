/*
 * Maps a positive value to the profile repository's selected-categories flow and forwards all its
 * emissions. Zero or negative values yield one empty list instead.
 */
package com.m3u.tv.screens.latestadd

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SelectedCategoriesFlatMapper(private val model: LatestAddedMixedViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Int) {
        collector.emitAll(if (value > 0) model.profileRepository.getSelectedCategories(value) else flow<List<String>> { emit(emptyList()) })
    }
}
