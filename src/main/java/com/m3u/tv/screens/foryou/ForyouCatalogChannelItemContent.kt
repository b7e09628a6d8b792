/*
 * Draws one channel card in a lazy list: the index picks the channel, whose id picks an optional
 * poster, rating and year from channelMetadata.
 */
package com.m3u.tv.screens.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.tv.ui.component.TvContentCard

/**
 * Lazy item content: a content card for the channel at the given index, decorated with its metadata.
 */
internal class ForyouCatalogChannelItemContent(
    private val items: List<Channel>,
    private val channelMetadata: Map<Int, TmdbMetadata?>,
    private val navigateToChannelDetail: (Channel) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val channel: Channel = items.get(index)
        // A missing or null map entry leaves all three values null.
        val metadata: TmdbMetadata? = channelMetadata.get(channel.id)
        // The click lambda is remembered on navigateToChannelDetail and channel, so recomposition
        // reuses it until either changes.
        TvContentCard(
            channel = channel,
            posterUrl = metadata?.posterUrl,
            onClick = remember(navigateToChannelDetail, channel) {
                { navigateToChannelDetail(channel) }
            },
            rating = metadata?.rating,
            year = metadata?.year,
        )
    }
}
