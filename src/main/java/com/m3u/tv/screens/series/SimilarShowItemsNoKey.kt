/*
 * Returns null as the key for every similar-show channel, whatever its contents.
 */
package com.m3u.tv.screens.series

import com.m3u.data.database.model.Channel
import kotlin.jvm.internal.Lambda

private object SimilarShowItemsNoKey : Lambda<Nothing?>(1), Function1<Channel, Nothing?> {
    override operator fun invoke(item: Channel): Nothing? = null
}
