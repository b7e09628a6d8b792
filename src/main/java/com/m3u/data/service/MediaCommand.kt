package com.m3u.data.service

import com.m3u.data.parser.xtream.XtreamChannelInfo

/**
 * What the player is asked to play: a stored channel by its id, or one episode of the Xtream
 * series the channel [channelId] belongs to.
 */
sealed class MediaCommand(open val channelId: Int) {
    data class Common(override val channelId: Int) : MediaCommand(channelId)

    data class XtreamEpisode(
        override val channelId: Int,
        val episode: XtreamChannelInfo.Episode
    ) : MediaCommand(channelId)
}
