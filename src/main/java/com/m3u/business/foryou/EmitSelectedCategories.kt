/*
 * Turns a profile id into a stream of that profile's selected categories, skipping the repository
 * when the id is zero or negative.
 */
package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<List<String>>.emitSelectedCategories(
    profileId: Int,
    model: ForyouViewModel
) = emitAll(
    if (profileId > 0) {
        model.profileRepository.getSelectedCategories(profileId.toLong())
    } else {
        // Emits one empty list and completes.
        flowOf(emptyList<String>())
    }
)

internal suspend fun FlowCollector<Any?>.emitSelectedCategories(
    profileId: Any?,
    model: ShowsViewModel,
) {
    // The cast throws unless profileId is a non-null Number.
    val pid = (profileId as Number).toInt()
    emitAll(
        if (pid > 0) {
            model.profileRepository.getSelectedCategories(pid.toLong())
        } else {
            flow { emitEmptySelectedCategories() }
        }
    )
}
