package com.m3u.tv.screens.latestadd

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

/**
 * A disposable effect that saves the scroll state of a specific row
 * (determined by a key) to a map when it's no longer used.
 *
 * @property savedStates A mutable map where the scroll states are stored,
 * with the row key as the key and index+offset as the value.
 * @property rowKey A key that uniquely identifies the row whose state
 * is being saved.
 * @property state The current scroll state of the row (LazyListState).
 */
class RowScrollStateDisposable(
    private val savedStates: MutableMap<String, Pair<Int, Int>>,
    private val rowKey: String,
    private val state: LazyListState
) : DisposableEffectResult {

    /**
     * This method is called when the effect is no longer needed.
     * It stores the current scroll state of the LazyListState
     * (index and offset) to the map with the corresponding rowKey.
     */
    override fun dispose() {
        // An existing entry for the same key is overwritten, so each row keeps only its most
        // recent position. The pair holds the first visible index and that item's pixel offset,
        // e.g. 3 to 40.
        savedStates[rowKey] =
            state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
    }
}
