package com.m3u.tv.screens.myipflix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Text
import com.m3u.data.database.model.Channel
import com.m3u.tv.ui.component.ContentRail
import com.m3u.tv.ui.component.ContinueWatchingRail
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing

// Restores a row's horizontal scroll position and stores it back when the row leaves composition.
@Composable
private fun rememberRowScrollState(rowKey: String, savedStates: MutableMap<String, Pair<Int, Int>>): LazyListState {
    val saved = savedStates[rowKey]
    val state = rememberLazyListState(saved?.first ?: 0, saved?.second ?: 0)
    DisposableEffect(rowKey) {
        onDispose { savedStates[rowKey] = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }
    }
    return state
}

/**
 * The "My IPFLIX" tab: what the profile keeps watching, its watch list and the titles it liked or
 * loved. Each rail's title opens the full grid of that list ("continue_watching", "favorites",
 * "rated").
 */
@Composable
fun MyIpflixScreen(
    onNavigateToMovieDetail: (Int) -> Unit,
    onNavigateToCategory: (categoryType: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MyIpflixViewModel = hiltViewModel(),
) {
    val favorites by viewModel.favoriteChannels.collectAsStateWithLifecycle()
    val rated by viewModel.ratedChannels.collectAsStateWithLifecycle()
    val continueWatching by viewModel.continueWatching.collectAsStateWithLifecycle()
    val metadata by viewModel.channelMetadata.collectAsStateWithLifecycle()

    val listState = rememberLazyListState(viewModel.savedScrollIndex, viewModel.savedScrollOffset)
    DisposableEffect(Unit) {
        onDispose {
            viewModel.savedScrollIndex = listState.firstVisibleItemIndex
            viewModel.savedScrollOffset = listState.firstVisibleItemScrollOffset
        }
    }

    @Composable
    fun Rail(rowKey: String, title: String, channels: List<Channel>, categoryType: String) {
        ContentRail(
            title = title,
            channels = channels,
            onChannelClick = { onNavigateToMovieDetail(it.id) },
            tmdbMetadata = metadata.mapValues { it.value?.posterUrl },
            tmdbRatings = metadata.mapValues { it.value?.rating ?: 0f },
            tmdbYears = metadata.mapValues { it.value?.year ?: 0 },
            onViewAllClick = { onNavigateToCategory(categoryType) },
            viewAllCount = channels.size,
            listState = rememberRowScrollState(rowKey, viewModel.savedRowScrollStates),
            focusedIndex = if (viewModel.savedFocusedRowKey == rowKey) viewModel.savedFocusedItemIndex else -1,
            onItemFocused = { index ->
                viewModel.savedFocusedRowKey = rowKey
                viewModel.savedFocusedItemIndex = index
            },
        )
    }

    Box(modifier = modifier.fillMaxSize().background(AppColors.background)) {
        if (favorites.isEmpty() && rated.isEmpty() && continueWatching.isEmpty()) {
            Column(
                modifier = Modifier.align(Alignment.Center).padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text("Your list is empty", color = AppColors.white, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text(
                    "Add movies and shows to My List from their page to find them here.",
                    color = AppColors.lightGray,
                    fontSize = 16.sp,
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = ScreenSpacing.screenContentPadding(),
                verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
            ) {
                if (continueWatching.isNotEmpty()) {
                    item(key = "continue_watching") {
                        ContinueWatchingRail(
                            items = continueWatching,
                            onItemClick = { onNavigateToMovieDetail(it.streamId) },
                        )
                    }
                }
                if (favorites.isNotEmpty()) {
                    item(key = "favorites") { Rail("favorites", "Watch List", favorites, "favorites") }
                }
                if (rated.isNotEmpty()) {
                    item(key = "rated") { Rail("rated", "Liked & Loved", rated, "rated") }
                }
            }
        }
    }
}
