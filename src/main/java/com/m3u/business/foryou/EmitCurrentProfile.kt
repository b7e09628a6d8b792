/*
 * Helpers that feed a profile into a flow collector: one emits a single looked-up profile, the
 * other forwards the repository's observed stream.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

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

internal suspend fun FlowCollector<Any?>.emitCurrentProfile(
    profileId: Any?,
    model: ShowsViewModel,
) {
    // The cast throws if profileId is null or not a Number, and toInt truncates any fraction.
    emitAll(flow { emitAll(model.profileRepository.observe((profileId as Number).toInt())) })
}
