package com.m3u.tv.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.m3u.data.database.model.Channel

/**
 * All tmdb maps are looked up by channel id; a missing entry yields null, or an empty genre list.
 */
@Composable
fun ContentRail(
    channels: List<Channel>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = 16.dp,
    focusIndex: Int = -1,
    tmdbMetadata: Map<Int, String> = emptyMap(),
    tmdbRatings: Map<Int, Float> = emptyMap(),
    tmdbYears: Map<Int, Int> = emptyMap(),
    tmdbBackdrops: Map<Int, String> = emptyMap(),
    tmdbOverviews: Map<Int, String> = emptyMap(),
    tmdbGenres: Map<Int, List<String>> = emptyMap(),
    channelLabel: ((Channel) -> String)? = null,
    onItemClicked: ((Int) -> Unit)? = null
) {
    // True while any card in the row holds focus, so every card can restyle together when the rail
    // gains or loses focus.
    var isRailFocused by remember { mutableStateOf(false) }
    // An out-of-range focusIndex, including the default -1 and any index past the end of an empty
    // or shrunk list, becomes -1, so no card asks for focus.
    val effectiveFocusIndex = if (focusIndex in channels.indices) focusIndex else -1
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        modifier = modifier.onFocusChanged { isRailFocused = it.hasFocus }
    ) {
        // Keys are channel ids, so ids must be unique within the list; a duplicate id makes
        // LazyRow throw. Remembered focus requesters follow the channel, not its position.
        itemsIndexed(channels, key = { _, channel -> channel.id }) { index, channel ->
            val focusRequester = remember { FocusRequester() }
            if (effectiveFocusIndex == index) {
                // Keyed on Unit, focus is requested once when the matching card first enters
                // composition, not again on recomposition while it stays the target.
                LaunchedEffect(Unit) {
                    // The card may not be attached yet; focusing is best effort.
                    try {
                        focusRequester.requestFocus()
                    } catch (_: Exception) {
                    }
                }
            }
            TvContentCard(
                channel = channel,
                posterUrl = tmdbMetadata[channel.id],
                onClick = {
                    onItemClicked?.invoke(index)
                    onChannelClick(channel)
                },
                modifier = Modifier.focusRequester(focusRequester),
                rating = tmdbRatings[channel.id],
                year = tmdbYears[channel.id]?.takeIf { it > 0 },
                label = channelLabel?.invoke(channel),
                isRailFocused = isRailFocused,
                backdropUrl = tmdbBackdrops[channel.id],
                overview = tmdbOverviews[channel.id],
                genres = tmdbGenres[channel.id] ?: emptyList()
            )
        }
    }
}

@Composable
fun BackdropRail(
    channels: List<Channel>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    cardWidth: Dp = 320.dp,
    tmdbMetadata: Map<Int, String> = emptyMap()
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
    ) {
        items(channels, key = { it.id }) { channel ->
            TvBackdropCard(
                channel = channel,
                backdropUrl = tmdbMetadata[channel.id],
                onClick = { onChannelClick(channel) },
                width = cardWidth
            )
        }
    }
}

@Composable
fun ContinueWatchingRail(
    channels: List<Channel>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = 16.dp
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        modifier = modifier
    ) {
        // Cards here get no poster URL, so they always show without artwork.
        items(channels, key = { it.id }) { channel ->
            TvContentCard(
                channel = channel,
                posterUrl = null,
                onClick = { onChannelClick(channel) }
            )
        }
    }
}
