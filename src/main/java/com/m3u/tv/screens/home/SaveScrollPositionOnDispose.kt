/*
 * On dispose, copies the list's first visible item index and its pixel offset into view model
 * fields, so they outlive the composable.
 */
package com.m3u.tv.screens.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

internal class SaveScrollPositionOnDispose(
    private val viewModel: HomeViewModel,
    private val lazyListState: LazyListState,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.savedScrollIndex = lazyListState.firstVisibleItemIndex
        viewModel.savedScrollOffset = lazyListState.firstVisibleItemScrollOffset
    }
}
