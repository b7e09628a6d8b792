/*
 * Lays out one grid cell per channel by looking up its id in several maps and passing the merged
 * values to ChannelCard. Rating and year prefer the TMDB map entries and fall back to the
 * channel's own xtream fields. Every cell reads the same shared isFavorite state, and a click
 * reports the cell's index first, then the channel.
 */
package app.ui.channel

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.m3u.data.database.model.Channel

internal fun LazyGridScope.channelItemContent(
    channels: List<Channel>,
    favoriteChannelId: Int,
    tmdbYearByChannelId: Map<Int, Int?>,
    tmdbRatingByChannelId: Map<Int, Float?>,
    tmdbTitleByChannelId: Map<Int, String?>,
    subMetadataForChannel: ((Channel) -> String?)?,
    tmdbOverviewByChannelId: Map<Int, String?>,
    tmdbPosterByChannelId: Map<Int, String?>,
    genresByChannelId: Map<Int, List<String>>,
    onPreviewRequested: (Int) -> Unit,
    onFavoriteChanged: (Channel) -> Unit,
    isFavorite: MutableState<Boolean>
) {
    // The lambda index is the channel's position in channels; favoriteChannelId is compared to it
    // and onPreviewRequested receives it, not channel.id.
    itemsIndexed(channels) { index, channel ->
        val focusRequester = remember { FocusRequester() }

        // The item at this index takes focus once it enters composition
        if (favoriteChannelId == index) {
            // Keyed on Unit, so the request runs once when the item enters composition, not on
            // each recomposition.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }

        // A missing or non-positive map value falls back to xtreamYear, which must itself be
        // positive; a map entry of 0 with xtreamYear 0 gives null.
        val favoriteOffset = tmdbYearByChannelId[channel.id]?.takeIf { it > 0 }
            ?: channel.xtreamYear?.takeIf { it > 0 }
        val tmdbPrimaryInfo = tmdbRatingByChannelId[channel.id]?.takeIf { it > 0f }
            ?: channel.xtreamRating?.takeIf { it > 0f }
        val tmdbTitle = tmdbTitleByChannelId[channel.id]
        val isFavoriteRowInfo = subMetadataForChannel?.invoke(channel)
        // Reading the state here makes every cell recompose when it changes, and all cells get the
        // same value.
        val showChannel = isFavorite.value
        val tmdbOverviewWithVod = tmdbOverviewByChannelId[channel.id]
        val property = tmdbPosterByChannelId[channel.id]
        val tmdbGenreItems = genresByChannelId[channel.id] ?: emptyList()
        val onPreviewRequestedInner = {
            onPreviewRequested(index)
            onFavoriteChanged(channel)
        }

        ChannelCard(
            channel = channel,
            title = tmdbTitle,
            onClick = onPreviewRequestedInner,
            modifier = Modifier.focusRequester(focusRequester),
            rating = tmdbPrimaryInfo,
            year = favoriteOffset,
            subtitle = isFavoriteRowInfo,
            isFavorite = showChannel,
            description = tmdbOverviewWithVod,
            poster = property,
            genres = tmdbGenreItems
        )
    }
}
