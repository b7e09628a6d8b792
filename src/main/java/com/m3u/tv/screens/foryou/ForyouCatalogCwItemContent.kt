/*
 * Draws one card per Recommend.CwSpec in a lazy list: the index picks the spec, whose wrapped
 * channel fills the card and whose channel id looks up an optional poster, rating and year.
 */
package com.m3u.tv.screens.foryou

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.m3u.business.foryou.Recommend
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.tv.ui.component.TvContentCard

/**
 * Lazy item content: a content card for the spec at the given index, decorated with its metadata.
 */
internal class ForyouCatalogCwItemContent(
    private val items: List<Recommend.CwSpec>,
    private val channelMetadata: Map<Int, TmdbMetadata?>,
    private val navigateToChannelDetail: (Channel) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val spec: Recommend.CwSpec = items.get(index)
        // A missing or null entry leaves poster, rating and year null.
        val metadata: TmdbMetadata? = channelMetadata.get(spec.channel.id)
        val channel: Channel = spec.channel
        // The click lambda is remembered on the spec rather than the channel, and it navigates to
        // spec.channel.
        TvContentCard(
            channel = channel,
            posterUrl = metadata?.posterUrl,
            onClick = remember(navigateToChannelDetail, spec) {
                { navigateToChannelDetail(spec.channel) }
            },
            rating = metadata?.rating,
            year = metadata?.year,
        )
    }
}
