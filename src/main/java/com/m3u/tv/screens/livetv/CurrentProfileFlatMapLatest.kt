package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Transform for flatMapLatest: switches to the profile flow of the latest profile id.
internal class CurrentProfileFlatMapLatest(private val model: LiveTVViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Profile?>, value: Any?) {
        // The key must be a Number; anything else throws a ClassCastException here.
        val profileId = (value as Number).toInt()
        // emitAll runs until the inner flow ends, and flatMapLatest cancels it when a new id
        // arrives.
        collector.emitAll(flow { currentProfileFlowBlock(model, profileId) })
    }
}
