/*
 * Renders a TV screen of horizontal content rails from the view model's flows: one rail per
 * category section, then optional "New TV Shows" and "Watch List" rails, with placeholder rails
 * while data loads. The outer column's scroll, each rail's scroll and the last focused item are
 * stored in view model fields when they leave composition and restored when they return. The outer
 * column's position also drives the top bar: near the top it reports true through onScroll, and
 * when the caller shows the bar again the list animates back to the first item. Visible VOD and
 * series channels are handed to the view model, and the metadata that comes back through
 * channelMetadata is split into one map per field for every rail.
 */
package com.m3u.tv.screens.shows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import com.m3u.tv.ui.component.SkeletonContentCard
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.business.foryou.ShowsViewModel
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.tv.ui.component.ContentRail
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing
import kotlinx.coroutines.delay

// Restores a row's horizontal scroll position and stores it back when the row leaves composition.
@Composable
private fun rememberRowScrollState(
    rowKey: String,
    savedStates: MutableMap<String, Pair<Int, Int>>
): LazyListState {
    // A key with no saved entry, such as a rail shown for the first time, starts at item 0 with
    // offset 0.
    val saved = savedStates[rowKey]
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = saved?.first ?: 0,
        initialFirstVisibleItemScrollOffset = saved?.second ?: 0
    )
    // onDispose runs when the rail's item leaves the lazy column or the screen goes away, and also
    // when rowKey changes. It writes the last position into the caller's map, so the position
    // outlives this composable.
    DisposableEffect(rowKey) {
        onDispose {
            savedStates[rowKey] = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        }
    }
    return state
}

/**
 * onScroll is called whenever the near-top flag changes. isTopBarVisible is watched for a change
 * from false to true, which scrolls the list back to the top.
 */
@Composable
fun ShowsScreen(
    @Suppress("UNUSED_PARAMETER") navigateToPlaylist: (String) -> Unit,
    navigateToChannelDetail: (Int) -> Unit,
    navigateToCategoryDetail: (url: String, categoryName: String, categoryTag: String?) -> Unit,
    onScroll: (Boolean) -> Unit = {},
    isTopBarVisible: Boolean = true,
    @Suppress("UNUSED_PARAMETER") onClick: () -> Unit = {},
    viewModel: ShowsViewModel,
) {
    // collectAsStateWithLifecycle collects each flow only while the lifecycle is at least STARTED
    // and keeps the last value otherwise.
    val playlists by viewModel.playlists.collectAsStateWithLifecycle()
    val foryou by viewModel.foryouCategories.collectAsStateWithLifecycle()
    val favoriteChannels by viewModel.favoriteChannels.collectAsStateWithLifecycle()
    val channelMetadata by viewModel.channelMetadata.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    // Only the value at first composition counts. If categories are already cached when the screen
    // returns, the skeleton is never shown.
    var showSkeleton by remember { mutableStateOf(foryou.categories.isEmpty()) }

    // The effect restarts whenever the categories or the loading flag change, which also cancels a
    // pending delay. For example, if categories arrive at 0 ms and isLoading turns false at 300
    // ms, the countdown starts over and the skeleton hides at 1100 ms.
    LaunchedEffect(foryou.categories, isLoading) {
        if (foryou.categories.isNotEmpty() && showSkeleton) {
            delay(800)
            showSkeleton = false
        } else if (!isLoading && showSkeleton) {
            delay(800)
            showSkeleton = false
        }
    }

    // The saved index and offset act only as initial values. Later scrolling is read back in
    // onDispose below.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = viewModel.savedScrollIndex,
        initialFirstVisibleItemScrollOffset = viewModel.savedScrollOffset
    )
    // With the key Unit, the effect is set up once, so the position is saved only when the whole
    // screen leaves composition.
    androidx.compose.runtime.DisposableEffect(Unit) {
        onDispose {
            viewModel.savedScrollIndex = lazyListState.firstVisibleItemIndex
            viewModel.savedScrollOffset = lazyListState.firstVisibleItemScrollOffset
        }
    }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // frame. Index 0 with offset 299 px gives true; offset 300 px, or any offset on index 1, gives
    // false.
    val shouldShowTopBar by remember {
        androidx.compose.runtime.derivedStateOf {
            lazyListState.firstVisibleItemIndex == 0 &&
                lazyListState.firstVisibleItemScrollOffset < 300
        }
    }
    // The effect also runs on first composition, so the caller receives the initial value as well.
    LaunchedEffect(shouldShowTopBar) { onScroll(shouldShowTopBar) }

    // The effect below needs the previous value to tell a false-to-true change apart from a first
    // run, where both values are equal.
    var previousTopBarVisible by remember { mutableStateOf(isTopBarVisible) }

    LaunchedEffect(isTopBarVisible) {
        if (isTopBarVisible && !previousTopBarVisible) {
            lazyListState.animateScrollToItem(0)
        }
        // This is updated after the check, so the next change is compared with this value.
        previousTopBarVisible = isTopBarVisible
    }

    // Sync visible channels for metadata fetching
    LaunchedEffect(foryou, favoriteChannels) {
        // The order is favorites, then latest series, then up to 20 channels per category,
        // matching the rails' take(20). Favorites and category channels are filtered to VOD or
        // series, while latestSeries is added unfiltered. A channel found in several sources is
        // added once for each source.
        val visible = mutableListOf<Channel>()
        visible.addAll(favoriteChannels.filter { it.isVod() || it.isSeries() })
        visible.addAll(foryou.latestSeries)
        visible.addAll(
            foryou.categories.flatMap { it.channels.take(20) }.filter { it.isVod() || it.isSeries() }
        )
        // An empty list is never sent to the view model.
        if (visible.isNotEmpty()) {
            viewModel.onVisibleChannelsChanged(visible)
        }
    }


    Box(modifier = Modifier.fillMaxSize()) {
        // Placeholders show while the timed flag is on, or while loading with no categories yet.
        // This list does not use lazyListState, so the restored position applies only to the real
        // list.
        if (showSkeleton || (isLoading && foryou.categories.isEmpty())) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(AppColors.background),
                contentPadding = ScreenSpacing.screenContentPadding(),
                verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
            ) {
                // Three placeholder rails.
                items(3) { RailSkeleton() }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(AppColors.background),
                state = lazyListState,
                contentPadding = ScreenSpacing.screenContentPadding(),
                verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
            ) {
                // Each rail's key is built from its section id. The same string serves as the
                // LazyColumn item key, the entry in savedRowScrollStates and the focus key, and
                // LazyColumn requires item keys to be unique.
                foryou.categories.forEach { section ->
                    val rowKey = "category_section_${section.id}"
                    item(key = rowKey) {
                        // The six mapValues calls run on every recomposition of this item. Missing
                        // metadata becomes null, 0f, 0 or an empty list. Only the rail whose key
                        // matches savedFocusedRowKey gets the saved index; every other rail gets
                        // -1. The rail shows up to 20 channels, while viewAllCount passes the
                        // section's full count.
                        ContentRail(
                            title = section.displayName,
                            channels = section.channels.take(20),
                            onChannelClick = { navigateToChannelDetail(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbYears = channelMetadata.mapValues { it.value?.year ?: 0 },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            onViewAllClick = {
                                navigateToCategoryDetail(section.playlistUrl, section.categoryName, section.categoryTag)
                            },
                            viewAllCount = section.channelCount,
                            listState = rememberRowScrollState(rowKey, viewModel.savedRowScrollStates),
                            focusedIndex = if (viewModel.savedFocusedRowKey == rowKey) viewModel.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                viewModel.savedFocusedRowKey = rowKey
                                viewModel.savedFocusedItemIndex = index
                            }
                        )
                    }
                }
                // ===== NEW TV SHOWS SECTION =====
                if (foryou.latestSeries.isNotEmpty()) {
                    // The key is fixed, and the rail is left out entirely when there are no latest
                    // series.
                    item(key = "new_tv_shows") {
                        // This rail has no view-all action, and its scroll and focus use the fixed
                        // key "new_tv_shows".
                        ContentRail(
                            title = "New TV Shows",
                            channels = foryou.latestSeries.take(20),
                            onChannelClick = { navigateToChannelDetail(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbYears = channelMetadata.mapValues { it.value?.year ?: 0 },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            listState = rememberRowScrollState("new_tv_shows", viewModel.savedRowScrollStates),
                            focusedIndex = if (viewModel.savedFocusedRowKey == "new_tv_shows") viewModel.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                viewModel.savedFocusedRowKey = "new_tv_shows"
                                viewModel.savedFocusedItemIndex = index
                            }
                        )
                    }
                }

                // ===== WATCH LIST SECTION =====
                if (favoriteChannels.isNotEmpty()) {
                    // This rail lists all favorites, up to 20, without the VOD or series filter
                    // used when gathering channels for metadata.
                    item(key = "watch_list_shows") {
                        ContentRail(
                            title = "Watch List",
                            channels = favoriteChannels.take(20),
                            onChannelClick = { navigateToChannelDetail(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbYears = channelMetadata.mapValues { it.value?.year ?: 0 },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            listState = rememberRowScrollState("watch_list_shows", viewModel.savedRowScrollStates),
                            focusedIndex = if (viewModel.savedFocusedRowKey == "watch_list_shows") viewModel.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                viewModel.savedFocusedRowKey = "watch_list_shows"
                                viewModel.savedFocusedItemIndex = index
                            }
                        )
                    }
                }

                // Bottom spacing
                item {
                    // The spacer leaves room below the last rail.
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }
        }
    }
}

// Placeholder rail while the categories load: a grey bar in place of the title, then six skeleton
// cards with the padding and spacing of real rails, so nothing moves when the content arrives.
@Composable
private fun RailSkeleton() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .padding(ScreenSpacing.categoryTitlePadding())
                .width(200.dp)
                .height(28.dp)
                .background(AppColors.CardBackground.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
        )
        LazyRow(
            contentPadding = ScreenSpacing.railContentPadding(),
            horizontalArrangement = Arrangement.spacedBy(ScreenSpacing.ContentRailItemSpacing)
        ) {
            // The count is fixed at six, and the row has no saved scroll state.
            items(6) { SkeletonContentCard() }
        }
    }
}
