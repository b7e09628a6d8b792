/*
 * Orders channels by ascending id; channels with equal ids compare as equal.
 */
package com.m3u.tv.screens.livetv

import com.m3u.data.database.model.Channel
import kotlin.comparisons.compareValues

internal class ChannelIdComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int = compareValues(a.id, b.id)
}
