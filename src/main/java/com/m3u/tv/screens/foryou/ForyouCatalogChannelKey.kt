/*
 * Maps a list index to the key lambda's result for the channel at that index.
 */
package com.m3u.tv.screens.foryou

import com.m3u.data.database.model.Channel

internal class ForyouCatalogChannelKey(
    private val key: ((Channel) -> Any),
    private val items: List<Channel>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
