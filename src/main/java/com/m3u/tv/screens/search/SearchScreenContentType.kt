/*
 * Turns a per-result content type function into one that takes a grid index.
 */
package com.m3u.tv.screens.search

import com.m3u.business.search.SearchResult

internal class SearchScreenContentType(
    private val contentType: (SearchResult) -> Any,
    private val items: List<SearchResult>
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException.
        return contentType.invoke(items[index])
    }
}
