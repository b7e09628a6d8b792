/*
 * Adapts a span function over avatar values to the grid's index-based span callback. The scope
 * passes through unchanged, and the index is looked up in items.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class AvatarPickerSpan(
    private val span: (LazyGridItemSpanScope, Int) -> GridItemSpan,
    private val items: List<Int>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
