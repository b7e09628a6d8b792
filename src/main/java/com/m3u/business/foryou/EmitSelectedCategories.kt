package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<List<String>>.emitSelectedCategories(
    profileId: Int,
    model: ForyouViewModel
) = emitAll(
    if (profileId > 0) {
        model.profileRepository.getSelectedCategories(profileId.toLong())
    } else {
        flowOf(emptyList<String>())
    }
)
