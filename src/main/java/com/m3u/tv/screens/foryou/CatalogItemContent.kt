/*
 * Draws one catalog item as a TV content card for the channel at a given index. The class is
 * itself the item lambda type, so an instance can be passed where LazyItemScope item content is
 * expected. Metadata is looked up by the channel id as a string.
 */
package com.m3u.tv.screens.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.tv.ui.component.TvContentCard

internal class CatalogItemContent(
    private val items: List<Channel>,
    private val channelMetadata: Map<String, TmdbMetadata>,
    private val navigateToChannelDetail: (Channel) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within items, or this throws.
        val channel = items[index]
        // A channel with no entry gets null metadata, so the poster, rating and year all go to the
        // card as null.
        val metadata: TmdbMetadata? = channelMetadata[channel.id.toString()]
        TvContentCard(
            channel = channel,
            posterUrl = metadata?.posterUrl,
            onClick = remember(navigateToChannelDetail, channel) {
                {
                    // The lambda is remembered by callback and channel, so it stays the same
                    // instance across recompositions unless one of them changes.
                    navigateToChannelDetail(channel)
                }
            },
            rating = metadata?.rating,
            year = metadata?.year
        )
    }

}
