/*
 * A click action that passes the bound channel's id to navigateToChannelDetail; invoke just calls
 * navigate.
 */
package com.m3u.tv.screens.foryou

import com.m3u.data.database.model.Channel

internal class ChannelClickFour(
    private val navigateToChannelDetail: (Int) -> Unit,
    private val channel: Channel
) : () -> Unit {
    override fun invoke() = navigate()
    fun navigate() = navigateToChannelDetail(channel.id)
}
