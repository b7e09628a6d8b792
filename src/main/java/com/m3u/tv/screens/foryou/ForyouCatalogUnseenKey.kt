/*
 * Maps a list index to the non-null key that the key lambda gives for that Recommend.UnseenSpec in
 * items.
 */
package com.m3u.tv.screens.foryou

import com.m3u.business.foryou.Recommend

internal class ForyouCatalogUnseenKey(
    private val key: ((Recommend.UnseenSpec) -> Any),
    private val items: List<Recommend.UnseenSpec>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
