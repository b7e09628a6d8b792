/*
 * Turns a per-result span function into the two-argument form that takes the span scope and a grid
 * index.
 */
package com.m3u.tv.screens.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.m3u.business.search.SearchResult

internal class SearchScreenSpan(
    private val span: (LazyGridItemSpanScope, SearchResult) -> GridItemSpan,
    private val items: List<SearchResult>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override operator fun invoke(p1: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The scope is passed through unchanged; only the index is resolved to a result.
        return span.invoke(p1, items[index])
    }
}
