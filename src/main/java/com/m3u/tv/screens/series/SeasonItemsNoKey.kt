/*
 * Returns null as the key for every season item.
 */
package com.m3u.tv.screens.series

import kotlin.jvm.internal.Lambda

private object SeasonItemsNoKey : Lambda<Nothing?>(1), Function1<Number, Nothing?> {
    override operator fun invoke(item: Number): Nothing? = null
}
