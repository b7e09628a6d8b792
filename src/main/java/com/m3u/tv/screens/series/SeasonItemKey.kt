/*
 * Gives the key for a list index by passing that season item to key.
 */
package com.m3u.tv.screens.series

import kotlin.jvm.internal.Lambda

private class SeasonItemKey(
    private val key: (Number) -> Any,
    private val items: List<Number>,
) : Lambda<Any>(1), Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key.invoke(items[index])
}
