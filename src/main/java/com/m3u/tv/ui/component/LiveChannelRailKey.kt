/*
 * Builds a rail key by passing the caller's function both the index and the channel at that index.
 */
package com.m3u.tv.ui.component

import com.m3u.data.database.model.Channel

class LiveChannelRailKey(
    private val key: (Int, Channel) -> Any,
    private val items: List<Channel>,
) : ((Int) -> Any) {
    override fun invoke(index: Int) = this.key(index, items[index])
}
