/*
 * Resets the view model's scroll state on every emitted value, ignoring the value itself.
 */
package com.m3u.tv.screens.livetv

import kotlinx.coroutines.flow.FlowCollector

internal class ResetScrollStateCollector(private val model: LiveTVViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = model.resetScrollState()
}
