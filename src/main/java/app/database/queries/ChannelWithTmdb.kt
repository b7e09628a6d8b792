/*
 * Bundles a Channel with an optional vote average, year, poster URL and backdrop URL.
 */
package app.database.queries

import com.m3u.data.database.model.Channel

data class ChannelWithTmdb(
    val channel: Channel,
    val voteAverage: Float?,
    val year: Int?,
    val posterUrl: String?,
    val backdropUrl: String?,
)
