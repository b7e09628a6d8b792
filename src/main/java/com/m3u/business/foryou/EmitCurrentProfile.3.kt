package com.m3u.business.foryou

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Any?>.emitCurrentProfile(
    profileId: Any?,
    model: ShowsViewModel,
) {
    // profileId must be a Number, otherwise the cast throws ClassCastException.
    emitAll(flow { emitAll(currentProfileBody((profileId as Number).toInt(), model)) })
}
