package com.m3u.tv.screens.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.m3u.business.channel.ChannelViewModel
import com.m3u.data.database.model.Channel

/**
 * The channels to switch to while watching: the profile's favourite channels or all live
 * channels of the playlist, the one playing marked LIVE.
 */
@Composable
fun ChannelListOverlay(
    channel: Channel,
    onChannelSelected: (Channel) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    model: ChannelViewModel = hiltViewModel()
) {
    val favourites by model.favouriteChannels.collectAsStateWithLifecycle()
    val all by model.channels.collectAsStateWithLifecycle()
    // 0 = favourites, 1 = all channels
    var tab by remember { mutableIntStateOf(1) }
    val channels = if (tab == 0) favourites else all

    BackHandler(onBack = onDismiss)

    Column(modifier = modifier.padding(16.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { tab = 0 }, content = favoritesTab)
            Button(onClick = { tab = 1 }, content = allChannelsTab)
        }
        Spacer(Modifier.padding(top = 12.dp))
        val focusRequester = remember { FocusRequester() }
        val listState = rememberLazyListState()
        val currentIndex = channels.indexOfFirst { it.id == channel.id }
        // Focus comes to the list when it opens or its tab or channels change, not when a pick
        // changes the channel playing (that would take it back from the screen as the list goes).
        LaunchedEffect(tab, channels.map { it.id }) {
            if (currentIndex >= 0) listState.scrollToItem(currentIndex)
            runCatching { focusRequester.requestFocus() }
        }
        LazyColumn(
            state = listState,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(channels, key = { it.id }) { item ->
                val playing = item.id == channel.id
                Surface(
                    onClick = { onChannelSelected(item) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (playing || (currentIndex < 0 && item == channels.first())) Modifier.focusRequester(focusRequester) else Modifier),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White,
                        focusedContainerColor = Color.White.copy(alpha = 0.2f),
                        focusedContentColor = Color.White
                    )
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.title,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f)
                        )
                        if (playing) {
                            Spacer(Modifier.width(8.dp))
                            Box(
                                modifier = Modifier.background(Color(0xFFEA2A33), RoundedCornerShape(4.dp))
                            ) {
                                liveBadge()
                            }
                        }
                    }
                }
            }
        }
    }
}
