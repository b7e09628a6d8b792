/*
 * Shows the channels of one playlist category as a six-column TV grid, and asks the view model to
 * load them whenever the playlist URL or category name changes. The screen reads three flows from
 * the view model: the channel list, per-channel metadata keyed by channel id, and a loading flag.
 * It then shows a spinner, an empty message or the grid. Scroll position and the index of the last
 * clicked card are written back into the view model, so coming back to this screen restores both.
 * Live channels get a plain title card and other channels a poster card built from the metadata.
 */
package com.m3u.tv.screens.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isLive
import com.m3u.tv.ui.component.TvContentCard
import com.m3u.tv.ui.theme.AppColors

/**
 * Entry composable for the screen. Everything it knows about the data comes from the view model's
 * flows, and the scroll and focus memory is kept as plain fields on that same view model.
 */
@Composable
fun CategoryDetailScreen(
    playlistUrl: String,
    categoryName: String,
    @Suppress("UNUSED_PARAMETER") extra: String?,
    onChannelClick: (Int) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryDetailViewModel = hiltViewModel()
) {
    // Collection is lifecycle-aware, so these values stop updating while the screen's lifecycle is
    // below the started state.
    val channelsList by viewModel.channels.collectAsStateWithLifecycle()
    val metadataMap by viewModel.channelMetadata.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    // The saved index and offset only set the starting position of the grid state. Changing them
    // later does not move a grid that is already shown.
    val gridState = rememberLazyGridState(
        initialFirstVisibleItemIndex = viewModel.savedGridScrollIndex,
        initialFirstVisibleItemScrollOffset = viewModel.savedGridScrollOffset
    )

    // Keyed on Unit, so the effect is set up once per entry into composition. Its dispose step
    // stores the current scroll position when the screen leaves, for example when it navigates
    // away. Without it, returning would start at the top.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.savedGridScrollIndex = gridState.firstVisibleItemIndex
            viewModel.savedGridScrollOffset = gridState.firstVisibleItemScrollOffset
        }
    }

    // Runs again only when one of the two keys changes, so ordinary recompositions don't reload.
    // It also runs again each time the screen re-enters composition.
    LaunchedEffect(playlistUrl, categoryName) {
        viewModel.loadCategory(playlistUrl, categoryName)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title Bar
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 58.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back button. The focused container is a translucent version of the accent red,
                // so D-pad focus is visible.
                Surface(
                    onClick = onBack,
                    shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.cardBackground,
                        focusedContainerColor = AppColors.red.copy(alpha = 0.3f)
                    )
                ) {
                    Text("Back", color = AppColors.white, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
                }

                Spacer(modifier = Modifier.width(16.dp))

                // The category name is kept to one line and ellipsized, so a long name cannot push
                // the title bar taller.
                Text(
                    text = categoryName,
                    color = AppColors.white,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // Loading is checked first, so an empty list that is still loading shows the spinner
            // rather than the empty message. weight(1f) lets the box take the column height left
            // below the title bar.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.red)
                }
            } else if (channelsList.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No channels in this category",
                        color = AppColors.lightGray,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Six fixed columns. For example, 14 channels form 3 rows of 6, 6 and 2. The 108dp
                // bottom padding leaves room under the last row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(start = 58.dp, top = 8.dp, end = 58.dp, bottom = 108.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keying by channel id keeps each item's remembered state, including its
                    // FocusRequester, attached to the same channel when the list updates. Lazy
                    // grids require these keys to be unique, so duplicate ids would fail.
                    itemsIndexed(
                        channelsList,
                        key = { _, channel -> channel.id }
                    ) { index, channel ->
                        val metadata = metadataMap[channel.id]
                        // Remembered per item, so each card has its own requester for as long as
                        // that item stays composed.
                        val focusRequester = remember { FocusRequester() }

                        // Restore focus to the item that was last opened
                        if (viewModel.savedFocusedItemIndex == index) {
                            // Focus is requested inside an effect, after composition has attached
                            // the requester to the card. requestFocus throws if it isn't attached,
                            // and that is swallowed here. The index is then reset to -1, which
                            // matches no item, so focus is restored only once. The match is by
                            // position, not by channel: if the list's order changes, focus lands
                            // on whatever channel is now at that index.
                            LaunchedEffect(Unit) {
                                try { focusRequester.requestFocus() } catch (_: Exception) {}
                                viewModel.savedFocusedItemIndex = -1
                            }
                        }

                        // Picks the card type per channel. Live channels ignore the metadata,
                        // while the other card takes poster, rating and year, each of which may be
                        // null when no metadata is present.
                        if (channel.isLive()) {
                            // The index is saved before the click callback runs, so it is already
                            // stored when the screen is disposed and can be used to restore focus
                            // on return.
                            LiveChannelCard(
                                channel = channel,
                                onClick = { viewModel.savedFocusedItemIndex = index; onChannelClick(channel.id) },
                                modifier = Modifier.focusRequester(focusRequester)
                            )
                        } else {
                            TvContentCard(
                                channel = channel,
                                posterUrl = metadata?.posterUrl,
                                onClick = { viewModel.savedFocusedItemIndex = index; onChannelClick(channel.id) },
                                modifier = Modifier.focusRequester(focusRequester),
                                rating = metadata?.rating,
                                year = metadata?.year,
                                showTitle = true
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Text-only card for live channels, fixed at 100dp high, so its rows look the same whatever the
 * title length. Long titles wrap to two lines and are then ellipsized.
 */
@Composable
private fun LiveChannelCard(
    channel: Channel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // On focus the card gets a translucent red fill and a 2dp red border. The border uses the same
    // 12dp rounded corners as the surface, so the outline follows the card's edge.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.cardBackground,
            focusedContainerColor = AppColors.red.copy(alpha = 0.2f)
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = androidx.compose.foundation.BorderStroke(2.dp, AppColors.red),
                shape = RoundedCornerShape(12.dp)
            )
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = channel.title,
                color = AppColors.white,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
