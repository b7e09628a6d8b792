package com.m3u.tv.screens.latestadd

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

/**
 * A disposable effect that saves the current scroll position to the ViewModel when the screen is disposed.
 */
class LatestAddedScreenDisposable(
    private val viewModel: LatestAddedMixedViewModel,
    private val lazyListState: LazyListState
) : DisposableEffectResult {
    /**
     * Position is read at disposal, so the saved values reflect the last scroll before the screen
     * left composition.
     */
    override fun dispose() {
        viewModel.savedScrollIndex = lazyListState.firstVisibleItemIndex
        // Index and offset are both needed to restore a partially scrolled first item exactly.
        viewModel.savedScrollOffset = lazyListState.firstVisibleItemScrollOffset
    }
}
