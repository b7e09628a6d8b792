package com.m3u.tv.screens.series

import com.m3u.data.database.model.Channel
import kotlin.jvm.internal.Lambda

/**
 * Gives the content type for a list index by passing the channel at that index to contentType.
 */
private class SimilarShowItemContentType(
    private val contentType: (Channel) -> Any,
    private val items: List<Channel>,
) : Lambda<Any>(1), Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = contentType.invoke(items[index])
}
