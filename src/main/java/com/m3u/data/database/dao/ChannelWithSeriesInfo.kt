package com.m3u.data.database.dao

import androidx.room.Embedded
import com.m3u.data.database.model.Channel

/**
 * Channel with its series name
 */
data class ChannelWithSeriesInfo(
    @Embedded
    val channel: Channel,
    
    val seriesName: String? = null
)
