/*
 * Draws one grid card per index from the shared results list, passing on poster, rating and year,
 * and reports clicks with the result's channel.
 */
package com.m3u.tv.screens.search

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.m3u.business.search.SearchResult
import com.m3u.data.database.model.Channel
import com.m3u.tv.ui.component.TvContentCard

// Renders one search result card in the results grid.
internal class SearchScreenItemContent(
    private val items: List<SearchResult>,
    private val onChannelClick: (Channel) -> Unit
) {

    @Composable
    operator fun invoke(
        itemsIndexed: LazyGridItemScope,
        index: Int
    ) {
        val result = items[index]
        // Unlike the category row card, no width or metadata line is set, and the year goes to the
        // card's own year field.
        TvContentCard(
            channel = result.channel,
            posterUrl = result.posterUrl,
            onClick = { onChannelClick(result.channel) },
            rating = result.tmdbRating,
            year = result.tmdbYear,
        )
    }
}
