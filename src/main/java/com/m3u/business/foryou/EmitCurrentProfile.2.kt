package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<com.m3u.data.database.model.Profile?>.emitCurrentProfile(
    profileId: Int,
    model: ForyouViewModel
) = emitAll(
    flow {
        // Emits one value, the profile looked up once, and then completes.
        emit(model.profileRepository.get(profileId))
    }
)
