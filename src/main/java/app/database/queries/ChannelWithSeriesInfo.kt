/*
 * Pairs a Channel with its series name, which may be null.
 */
package app.database.queries

import com.m3u.data.database.model.Channel

data class ChannelWithSeriesInfo(val channel: Channel, val seriesName: String?)
