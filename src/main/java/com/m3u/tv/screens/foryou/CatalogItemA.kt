/*
 * Draws the card for one catalog index: the Channel stored there, its TmdbMetadata found by
 * channel id, and a remembered click that opens that channel's detail.
 */
package com.m3u.tv.screens.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.tv.ui.component.TvContentCard

class CatalogItemA(
    private val items: List<*>,
    private val channelMetadataInlined: Map<*, *>,
    private val navigateToChannelDetailInlined: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException unless the item at this index is a Channel.
        val channel = items[index] as Channel

        run {
            // When the map has no entry for this id, metadata is null, so the card gets a null
            // poster, rating and year.
            val metadata = (channelMetadataInlined)[channel.id] as TmdbMetadata?
            val posterUrl = metadata?.posterUrl
            val rating = metadata?.rating
            val metaYear = metadata?.year
            // The remember call is keyed on the callback and the channel, so the same click object
            // survives recompositions until either one changes.
            TvContentCard(
                channel = channel,
                posterUrl = posterUrl,
                onClick = remember(navigateToChannelDetailInlined,channel) { ChannelClickFour(navigateToChannelDetailInlined,channel) },
                rating = rating,
                year = metaYear,
            )
        }
    }
}
