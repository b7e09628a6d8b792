package com.m3u.tv.screens.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.home.SoftUpdateBanner
import app.home.TrialBanner
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.HomeSection
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.tv.ui.component.ContentRail
import com.m3u.tv.ui.component.ContinueWatchingRail
import com.m3u.tv.ui.component.SkeletonContentCard
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing

// Restores a row's horizontal scroll position and stores it back when the row leaves composition.
@Composable
private fun rememberRowScrollState(rowKey: String, savedStates: MutableMap<String, Pair<Int, Int>>): LazyListState {
    val saved = savedStates[rowKey]
    val state = rememberLazyListState(saved?.first ?: 0, saved?.second ?: 0)
    DisposableEffect(rowKey) { SaveRowScrollOnDispose(savedStates, rowKey, state) }
    return state
}

/**
 * The "For you" tab, the dashboard's start page: the update and trial banners, then one rail per
 * visible section of the profile's home layout (continue watching, watch list, favourites,
 * recently added movies and series, categories) and a button to customise that layout.
 */
@Composable
fun EnhancedHomeScreen(
    onNavigateToVideo: (Int) -> Unit,
    onNavigateToMovieDetail: (Int) -> Unit,
    onNavigateToSeriesDetail: (Int) -> Unit,
    onNavigateToCustomizeHome: () -> Unit,
    onNavigateToCategory: (playlistUrl: String, categoryName: String, categoryTag: String?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val sections by viewModel.homeSections.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val softUpdate by viewModel.showSoftUpdateBanner.collectAsStateWithLifecycle()
    val trial by viewModel.showTrialBanner.collectAsStateWithLifecycle()
    val paywallUrl by viewModel.paywallUrl.collectAsStateWithLifecycle()
    val metadata by viewModel.channelMetadata.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        viewModel.ensureLayoutInitialized()
        viewModel.startTmdbFetch()
    }
    DisposableEffect(Unit) { StopTmdbFetchOnDispose(viewModel) }

    val listState = rememberLazyListState(viewModel.savedScrollIndex, viewModel.savedScrollOffset)
    DisposableEffect(Unit) { SaveScrollPositionOnDispose(viewModel, listState) }
    // New sections keep a list left at its top at its top: the keyed items would otherwise keep
    // the last visit's first rail in view and put a new one above the screen.
    remember(sections) {
        Snapshot.withoutReadObservation {
            if (listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0) listState.requestScrollToItem(0)
        }
    }

    // Series open their detail page, movies theirs, anything else plays at once.
    val openChannel: (Channel) -> Unit = { channel ->
        when {
            channel.isSeries() -> onNavigateToSeriesDetail(channel.id)
            channel.isVod() -> onNavigateToMovieDetail(channel.id)
            else -> onNavigateToVideo(channel.id)
        }
    }
    val posters = metadata.mapValues { it.value.posterUrl }
    val ratings = metadata.mapValues { it.value.rating }
    val years = metadata.mapValues { it.value.year ?: 0 }
    val backdrops = metadata.mapValues { it.value.backdropUrl }
    val overviews = metadata.mapValues { it.value.overview }
    val genres = metadata.mapValues { it.value.genres }

    Box(modifier = modifier.fillMaxSize().background(AppColors.background)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = ScreenSpacing.screenContentPadding(),
            verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
        ) {
            softUpdate?.let { version ->
                item(key = "soft_update_banner") {
                    SoftUpdateBanner(
                        currentVersion = version.currentVersion,
                        latestVersion = version.latestVersion,
                        updateUrl = version.updateUrl,
                        updateMessage = version.updateMessage,
                        onNavigate = { viewModel.dismissSoftUpdate() },
                    )
                }
            }
            trial?.let { info ->
                item(key = "trial_banner") {
                    TrialBanner(daysRemaining = info.remainingDays, state = paywallUrl.orEmpty())
                }
            }
            if (isLoading && sections.isEmpty()) {
                items(2) {
                    LazyRow(
                        contentPadding = ScreenSpacing.railContentPadding(),
                        horizontalArrangement = Arrangement.spacedBy(ScreenSpacing.contentRailItemSpacing),
                    ) {
                        items(6) { SkeletonContentCard() }
                    }
                }
            }
            items(sections, key = { "home_section_${it.sectionType}_${it.sectionId}" }) { section ->
                val rowKey = "home_section_${section.sectionType}_${section.sectionId}"
                if (section.sectionType == HomeSectionType.CONTINUE_WATCHING) {
                    ContinueWatchingRail(
                        items = section.continueWatchingItems,
                        onItemClick = { summary ->
                            when (summary.contentType) {
                                ContentType.SERIES -> onNavigateToSeriesDetail(summary.streamId)
                                ContentType.MOVIE -> onNavigateToMovieDetail(summary.streamId)
                                ContentType.LIVE -> onNavigateToVideo(summary.streamId)
                            }
                        },
                    )
                } else {
                    HomeRail(
                        section = section,
                        rowKey = rowKey,
                        viewModel = viewModel,
                        onChannelClick = openChannel,
                        posters = posters,
                        ratings = ratings,
                        years = years,
                        backdrops = backdrops,
                        overviews = overviews,
                        genres = genres,
                        // A category opens its full grid from the rail's title.
                        onViewAll = if (section.sectionType == HomeSectionType.CATEGORY) {
                            section.channels.firstOrNull()?.let { first ->
                                { onNavigateToCategory(first.playlistUrl, section.sectionId, section.title) }
                            }
                        } else null,
                    )
                }
            }
            if (!isLoading && sections.isEmpty()) {
                item(key = "empty") {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp, vertical = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text("Nothing to show yet", color = AppColors.white, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        Text(
                            "Choose the sections of your home page to fill it.",
                            color = AppColors.lightGray,
                            fontSize = 15.sp,
                        )
                    }
                }
            }
            item(key = "customize_home") {
                Surface(
                    onClick = onNavigateToCustomizeHome,
                    modifier = Modifier.padding(start = 48.dp),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.darkGray,
                        contentColor = AppColors.white,
                        focusedContainerColor = AppColors.white,
                        focusedContentColor = AppColors.background,
                    ),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(BorderStroke(2.dp, AppColors.white), shape = RoundedCornerShape(8.dp))
                    ),
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Icon(imageVector = Icons.Rounded.Settings, contentDescription = null, modifier = Modifier.size(20.dp))
                        Text("Customize Home", fontSize = 15.sp)
                    }
                }
            }
        }
    }
}

@Composable
private fun HomeRail(
    section: HomeSection,
    rowKey: String,
    viewModel: HomeViewModel,
    onChannelClick: (Channel) -> Unit,
    posters: Map<Int, String?>,
    ratings: Map<Int, Float>,
    years: Map<Int, Int>,
    backdrops: Map<Int, String?>,
    overviews: Map<Int, String?>,
    genres: Map<Int, List<String>>,
    onViewAll: (() -> Unit)?,
) {
    ContentRail(
        title = section.title,
        channels = section.channels,
        onChannelClick = onChannelClick,
        tmdbMetadata = posters,
        tmdbRatings = ratings,
        tmdbYears = years,
        tmdbBackdrops = backdrops,
        tmdbOverviews = overviews,
        tmdbGenres = genres,
        onViewAllClick = onViewAll,
        viewAllCount = section.originalChannelCount,
        listState = rememberRowScrollState(rowKey, viewModel.savedRowScrollStates),
        focusedIndex = if (viewModel.savedFocusedRowKey == rowKey) viewModel.getSavedFocusedItemIndex() else -1,
        onItemFocused = { index ->
            viewModel.savedFocusedRowKey = rowKey
            viewModel.setSavedFocusedItemIndex(index)
        },
    )
}
