/*
 * Turns each incoming integer into a new flow run by CurrentProfileBlock with the view model, and
 * forwards every emission downstream.
 */
package com.m3u.tv.screens.latestadd

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class CurrentProfileFlatMapper(private val model: LatestAddedMixedViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Int) {
        collector.emitAll(flow { CurrentProfileBlock(value, model)(this) })
    }
}
