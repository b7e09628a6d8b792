/*
 * Turns a per-result key function into one that takes a list index.
 */
package com.m3u.tv.screens.search

import com.m3u.business.search.SearchResult

internal class CategorySectionKey(private val key: (SearchResult) -> Any, private val items: List<SearchResult>) : Function1<Int, Any?> {

    /**
     * An index outside items throws.
     */
    override operator fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
