package com.m3u.tv.screens.movies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Text
import com.m3u.business.foryou.MoviesViewModel
import com.m3u.data.database.model.Channel
import com.m3u.tv.ui.component.ContentRail
import com.m3u.tv.ui.component.SkeletonContentCard
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing

// Restores a row's horizontal scroll position and stores it back when the row leaves composition.
@Composable
private fun rememberRowScrollState(
    rowKey: String,
    savedStates: MutableMap<String, Pair<Int, Int>>
): LazyListState {
    // A row with no saved entry starts at item 0 with offset 0.
    val saved = savedStates[rowKey]
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = saved?.first ?: 0,
        initialFirstVisibleItemScrollOffset = saved?.second ?: 0
    )
    DisposableEffect(rowKey) { RowScrollStateDisposableEffect(savedStates, rowKey, state) }
    return state
}

/**
 * The Movies tab: one rail per movie category of the playlists (each opening its category grid),
 * then the latest added movies and the movies on the profile's list.
 */
@Composable
fun MoviesScreen(
    @Suppress("UNUSED_PARAMETER") navigateToPlaylist: (String) -> Unit,
    navigateToChannelDetail: (Int) -> Unit,
    navigateToCategoryDetail: (url: String, categoryName: String, categoryTag: String?) -> Unit,
    onScroll: (Boolean) -> Unit = {},
    viewModel: MoviesViewModel,
) {
    val foryou by viewModel.foryouCategories.collectAsStateWithLifecycle()
    val favoriteChannels by viewModel.favoriteChannels.collectAsStateWithLifecycle()
    val channelMetadata by viewModel.channelMetadata.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = viewModel.savedScrollIndex,
        initialFirstVisibleItemScrollOffset = viewModel.savedScrollOffset
    )
    // The outer list position goes to the view model when the screen leaves composition.
    DisposableEffect(Unit) { SavedScrollDisposableEffect(viewModel, lazyListState) }

    val shouldShowTopBar by remember {
        androidx.compose.runtime.derivedStateOf {
            lazyListState.firstVisibleItemIndex == 0 &&
                lazyListState.firstVisibleItemScrollOffset < 300
        }
    }
    LaunchedEffect(shouldShowTopBar) { onScroll(shouldShowTopBar) }

    // The channels the rails show are handed to the view model, which loads their TMDB metadata.
    LaunchedEffect(foryou, favoriteChannels) {
        val visible = mutableListOf<Channel>()
        visible.addAll(favoriteChannels)
        visible.addAll(foryou.latestMovies)
        visible.addAll(foryou.categories.flatMap { it.channels.take(20) })
        if (visible.isNotEmpty()) {
            viewModel.onVisibleChannelsChanged(visible)
        }
    }

    val posters = channelMetadata.mapValues { it.value.posterUrl }
    val ratings = channelMetadata.mapValues { it.value.rating }
    val years = channelMetadata.mapValues { it.value.year ?: 0 }
    val backdrops = channelMetadata.mapValues { it.value.backdropUrl }
    val overviews = channelMetadata.mapValues { it.value.overview }
    val genres = channelMetadata.mapValues { it.value.genres }

    @Composable
    fun Rail(rowKey: String, title: String, channels: List<Channel>, onViewAll: (() -> Unit)? = null, count: Int = 0) {
        ContentRail(
            title = title,
            channels = channels,
            onChannelClick = { navigateToChannelDetail(it.id) },
            tmdbMetadata = posters,
            tmdbRatings = ratings,
            tmdbYears = years,
            tmdbBackdrops = backdrops,
            tmdbOverviews = overviews,
            tmdbGenres = genres,
            onViewAllClick = onViewAll,
            viewAllCount = count,
            listState = rememberRowScrollState(rowKey, viewModel.savedRowScrollStates),
            focusedIndex = if (viewModel.savedFocusedRowKey == rowKey) viewModel.savedFocusedItemIndex else -1,
            onItemFocused = { index ->
                viewModel.savedFocusedRowKey = rowKey
                viewModel.savedFocusedItemIndex = index
            }
        )
    }

    Box(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        val empty = foryou.categories.isEmpty() && foryou.latestMovies.isEmpty() && favoriteChannels.isEmpty()
        when {
            isLoading && empty -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = ScreenSpacing.screenContentPadding(),
                verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
            ) {
                items(3) {
                    LazyRow(
                        contentPadding = ScreenSpacing.railContentPadding(),
                        horizontalArrangement = Arrangement.spacedBy(ScreenSpacing.contentRailItemSpacing)
                    ) {
                        items(6) { SkeletonContentCard() }
                    }
                }
            }
            empty -> Column(
                modifier = Modifier.align(Alignment.Center).padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("No Movies Found", color = AppColors.white, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text("Add a playlist with movie content to get started", color = AppColors.lightGray, fontSize = 14.sp)
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = ScreenSpacing.screenContentPadding(),
                verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
            ) {
                foryou.categories.forEach { section ->
                    val rowKey = "category_section_${section.id}"
                    item(key = rowKey) {
                        Rail(
                            rowKey = rowKey,
                            title = section.displayName,
                            channels = section.channels.take(20),
                            onViewAll = {
                                navigateToCategoryDetail(section.playlistUrl, section.categoryName, section.categoryTag)
                            },
                            count = section.channelCount
                        )
                    }
                }
                if (foryou.latestMovies.isNotEmpty()) {
                    item(key = "latest_movies") {
                        Rail("latest_movies", "Latest Movies", foryou.latestMovies.take(20))
                    }
                }
                if (favoriteChannels.isNotEmpty()) {
                    item(key = "watch_list_movies") {
                        Rail("watch_list_movies", "Watch List", favoriteChannels.take(20))
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            }
        }
    }
}
