/*
 * Looks up the result at the given index and draws a card 80 dp wide, with a single metadata line
 * passed as the card's EPG title.
 */
package com.m3u.tv.screens.search

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m3u.business.search.SearchResult
import com.m3u.data.database.model.Channel
import com.m3u.tv.ui.component.TvContentCard

// Renders one search result card in a category row, with category, resolution and year joined by bullets.
internal class CategorySectionItemContent(
    private val items: List<SearchResult>,
    private val onChannelClick: (Channel) -> Unit
) {

    @Composable
    operator fun invoke(
        itemsIndexed: LazyItemScope,
        index: Int
    ) {
        val result = items[index]
        val channel = result.channel
        // extractResolution may return null, and then the quality segment is left out.
        val quality = extractResolution(channel.title)
        // Example: category Movies, quality 4K and year 2020 give "Movies • 4K • 2020"; with no
        // quality the line is "Movies • 2020".
        val metaLine = buildString {
            append(channel.category)
            if (quality != null) append(" • $quality")
            if (result.tmdbYear != null) append(" • ${result.tmdbYear}")
        }

        // year is null here because the year already appears in metaLine.
        TvContentCard(
            channel = channel,
            posterUrl = result.posterUrl,
            onClick = { onChannelClick(channel) },
            modifier = Modifier.width(80.dp),
            rating = result.tmdbRating,
            year = null,
            epgTitle = metaLine,
        )
    }
}
