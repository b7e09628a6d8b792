/*
 * When the effect is disposed, saves one row's scroll position into a shared map under that row's
 * key.
 */
package com.m3u.tv.screens.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

internal class SaveRowScrollOnDispose(
    private val savedStates: MutableMap<String, Pair<Int, Int>>,
    private val rowKey: String,
    private val state: LazyListState
) : DisposableEffectResult {
    override fun dispose() {
        // Stored as (index, offset); a later dispose with the same key replaces the earlier pair.
        savedStates[rowKey] =
            state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
    }
}
