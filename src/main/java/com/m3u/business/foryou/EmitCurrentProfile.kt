package com.m3u.business.foryou

import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value per call: null for a non-positive id, otherwise whatever the repository
 * returns for it.
 */
suspend fun FlowCollector<Profile?>.emitCurrentProfile(
    id: Int,
    model: ForyouViewModel
) {
    when {
        // Ids that are not positive have no stored profile.
        id <= 0 -> emit(null)
        else -> emit(model.profileRepository.get(id))
    }
}
