/*
 * Gives the content type for a list index by looking up that season item.
 */
package com.m3u.tv.screens.series

import kotlin.jvm.internal.Lambda

private class SeasonItemContentType(
    private val contentType: (Number) -> Any,
    private val items: List<Number>,
) : Lambda<Any>(1), Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = contentType.invoke(items[index])
}
