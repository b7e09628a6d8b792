/*
 * Records a row's scroll position into a caller-owned map under that row's key when Compose
 * disposes the effect.
 */
package com.m3u.tv.screens.movies

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

class RowScrollStateDisposableEffect(
    private val savedStates: MutableMap<String, Pair<Int, Int>>,
    private val rowKey: String,
    private val state: LazyListState
) : DisposableEffectResult {
    override fun dispose() {
        // Overwrites any earlier entry for this key.
        savedStates[rowKey] = Pair(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
    }
}
