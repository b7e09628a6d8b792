/*
 * Maps a list index to the non-null key computed for the T item at that index.
 */
package com.m3u.tv.screens.foryou

internal class ForyouCatalogOtherKey<T>(
    private val key: ((T) -> Any),
    private val items: List<T>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
