package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Any?>.emitSelectedCategories(
    profileId: Any?,
    model: ShowsViewModel,
) {
    // Throws ClassCastException unless profileId is a Number.
    val pid = (profileId as Number).toInt()
    emitAll(
        if (pid > 0) {
            model.profileRepository.getSelectedCategories(pid)
        } else {
            flow { emitEmptySelectedCategories() }
        }
    )
}
