/*
 * Returns the same null content type for every rail index, after indexing items so that an
 * out-of-range index throws.
 */
package com.m3u.tv.ui.component

import com.m3u.data.database.model.Channel

class LiveChannelRailContentType(private val items: List<Channel>) : ((Int) -> Any?) {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
