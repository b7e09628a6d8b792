/*
 * Copies a list's first visible item index and its pixel offset into the view model when Compose
 * disposes the effect, so the position outlives the composition.
 */
package com.m3u.tv.screens.movies

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

import com.m3u.business.foryou.MoviesViewModel

class SavedScrollDisposableEffect(
    private val viewModel: MoviesViewModel,
    private val lazyListState: LazyListState
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.savedScrollIndex = lazyListState.firstVisibleItemIndex
        viewModel.savedScrollOffset = lazyListState.firstVisibleItemScrollOffset
    }
}
