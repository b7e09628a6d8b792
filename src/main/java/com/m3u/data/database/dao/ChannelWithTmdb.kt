package com.m3u.data.database.dao

import androidx.room.Embedded
import com.m3u.data.database.model.Channel

/**
 * Channel with TMDB metadata
 */
data class ChannelWithTmdb(
    @Embedded
    val channel: Channel,
    
    val voteAverage: Float? = null,
    
    val year: Int? = null,
    
    val posterUrl: String? = null,
    
    val backdropUrl: String? = null
)
