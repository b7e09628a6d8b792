package com.m3u.tv.screens.series

import com.m3u.data.database.model.Channel
import kotlin.jvm.internal.Lambda

/**
 * Gives the key for a list index by passing the channel at that index to the key function.
 */
private class SimilarShowItemKey(
    private val key: (Channel) -> Any,
    private val items: List<Channel>,
) : Lambda<Any>(1), Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key.invoke(items[index])
}
