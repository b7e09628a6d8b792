/*
 * Maps a list index to the contentType lambda's result for that Recommend.UnseenSpec in items; the
 * result may be null.
 */
package com.m3u.tv.screens.foryou

import com.m3u.business.foryou.Recommend

internal class ForyouCatalogUnseenContentType(
    private val contentType: ((Recommend.UnseenSpec) -> Any?),
    private val items: List<Recommend.UnseenSpec>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
