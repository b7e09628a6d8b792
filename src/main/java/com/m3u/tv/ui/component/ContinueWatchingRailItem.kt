/*
 * Renders one continue-watching card for a lazy list position, looking up that channel's poster
 * URL and watch progress by its id, and forwards a click on the card to onChannelClick with the
 * channel.
 */
package com.m3u.tv.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.ExperimentalTvMaterial3Api
import com.m3u.data.database.model.Channel

@OptIn(ExperimentalTvMaterial3Api::class)
class ContinueWatchingRailItem(
    private val items: List<Channel>,
    private val tmdbMetadata: Map<Int, String?>,
    private val watchProgress: Map<Int, Float>,
    private val onChannelClick: (Channel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val channel = this.items[index]
        val posterUrl = this.tmdbMetadata[channel.id]
        // A channel missing from watchProgress gets 0f instead of null, so the card always
        // receives a number.
        val progress = this.watchProgress[channel.id] ?: 0f
        ContinueWatchingCard(
            channel = channel, posterUrl = posterUrl, progress = progress,
            onClick = { this.onChannelClick(channel) })
    }
}
