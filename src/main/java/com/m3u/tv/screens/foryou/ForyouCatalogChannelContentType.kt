/*
 * Turns a per-channel content-type lambda into an index lookup over items; an out-of-range index
 * throws from List.get.
 */
package com.m3u.tv.screens.foryou

import com.m3u.data.database.model.Channel

internal class ForyouCatalogChannelContentType(
    private val contentType: ((Channel) -> Any?),
    private val items: List<Channel>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
