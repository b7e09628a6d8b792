/*
 * Maps a list index to the contentType lambda's result for the T item at that index.
 */
package com.m3u.tv.screens.foryou

internal class ForyouCatalogOtherContentType<T>(
    private val contentType: ((T) -> Any?),
    private val items: List<T>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
