/*
 * Shows recently added channels as horizontal rails stacked in a vertical list, fed by state flows
 * from a Hilt view model. While loading it shows a shimmer skeleton instead. When all five channel
 * lists are empty it shows a centred message. Scroll positions of the outer list and of each rail,
 * plus the one focused rail item, are stored in mutable fields and a map on the view model. They
 * are written when composables leave composition and read when the list states are first created,
 * so position and focus come back on return. Series in the mixed rail get a season and episode
 * label parsed from their relationId.
 */
package com.m3u.tv.screens.latestadd

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.data.database.model.isSeries
import com.m3u.tv.ui.component.ContentRail
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing

/**
 * Latest Added screen - content rails for recently added movies and shows.
 *
 * Rows shown when they have content:
 * 1. "New Movies" - movies of the current and previous year
 * 2. "Classic Movies"
 * 3. "Recently Added Movies" - fallback when both year-based rows are empty
 * 4. "Latest Shows"
 * 5. "Recently Added Shows" - mixed content
 */
@Composable
fun LatestAddedScreen(
    onChannelClick: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
    model: LatestAddedMixedViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every emission
    // recomposes this screen.
    val currentYearMovies by model.currentYearMovies.collectAsStateWithLifecycle()
    val previousYearMovies by model.previousYearMovies.collectAsStateWithLifecycle()
    val latestSeries by model.latestSeries.collectAsStateWithLifecycle()
    val latestMovies by model.latestMovies.collectAsStateWithLifecycle()
    val mixedContent by model.mixedContent.collectAsStateWithLifecycle()
    // Values are nullable, so each rail turns this map into six per-field maps with defaults. The
    // maps are rebuilt with mapValues each time a rail item recomposes.
    val channelMetadata by model.channelMetadata.collectAsStateWithLifecycle()
    // The loading flag is checked before any list. A non-empty list is still hidden behind the
    // skeleton while it is true.
    val isLoading by model.isLoading.collectAsStateWithLifecycle()

    // Screen state preservation
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = model.savedScrollIndex,
        initialFirstVisibleItemScrollOffset = model.savedScrollOffset,
    )

    // Save screen state on dispose
    DisposableEffect(Unit) {
        // The outer position is captured at the moment the screen leaves composition. These fields
        // are what the initial index and offset above read when the list state is next created.
        onDispose {
            model.savedScrollIndex = listState.firstVisibleItemIndex
            model.savedScrollOffset = listState.firstVisibleItemScrollOffset
        }
    }

    // Fills the screen with the app background so the skeleton, message and rails all sit on the
    // same backdrop.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Three-way choice: loading wins first, then the empty message, which needs all five lists
        // empty. channelMetadata plays no part in either check.
        if (isLoading) {
            SkeletonLoadingContent()
        } else if (latestSeries.isEmpty() && currentYearMovies.isEmpty() && previousYearMovies.isEmpty() &&
            latestMovies.isEmpty() && mixedContent.isEmpty()
        ) {
            // Centred inside the Box by align, padded 32dp so the text keeps clear of the screen
            // edges.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Headline of the empty state.
                Text(
                    text = "No Recent Content",
                    color = AppColors.white,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                // 8dp gap between the headline and the hint line.
                Spacer(modifier = Modifier.height(8.dp))
                // Centred so a wrapped hint stays under the headline.
                Text(
                    text = "Add playlists to see latest content",
                    color = AppColors.lightGray,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // Items use fixed string keys, so each rail keeps its identity and remembered state
            // when rows above it appear or vanish. The graphicsLayer with clip = false lets
            // children draw past the list bounds without being clipped. translationX of zero adds
            // no shift.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Without this the layer would cut off anything a child draws outside the
                        // list bounds.
                        clip = false
                        // Zero keeps the list at its laid-out horizontal position.
                        translationX = 0f
                    },
                contentPadding = ScreenSpacing.screenContentPadding(),
                verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
            ) {
                // ==================== ROW 1: CURRENT YEAR MOVIES ====================
                if (currentYearMovies.isNotEmpty()) {
                    // This key string is reused as the rowKey for the scroll map and as the focus
                    // key. All three uses must stay identical or this rail's restore stops
                    // matching.
                    item(key = "rail_current_year") {
                        // The title shows currentYear followed by currentYear minus one. Null
                        // metadata falls back to 0f rating, year 0 and an empty genre list.
                        // Poster, backdrop and overview stay null. Only the rail whose key equals
                        // savedFocusedRowKey receives the saved index; every other rail gets -1.
                        // onItemFocused overwrites both fields, so focus is remembered for one
                        // rail at a time.
                        ContentRail(
                            title = "New Movies (${model.currentYear} - ${model.currentYear - 1})",
                            channels = currentYearMovies,
                            onChannelClick = { onChannelClick(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbYears = channelMetadata.mapValues { it.value?.year ?: 0 },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            listState = rememberRowScrollState(
                                rowKey = "rail_current_year",
                                savedRowScrollStates = model.savedRowScrollStates,
                            ),
                            focusedIndex = if (model.savedFocusedRowKey == "rail_current_year") model.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                model.savedFocusedRowKey = "rail_current_year"
                                model.savedFocusedItemIndex = index
                            },
                        )
                    }
                }

                // ==================== ROW 2: PREVIOUS YEAR MOVIES ====================
                if (previousYearMovies.isNotEmpty()) {
                    // Same key-and-restore pattern as the first rail, under its own key.
                    item(key = "rail_previous_year") {
                        // The title is fixed text with no year range. Otherwise the arguments
                        // match the first rail apart from the list and key.
                        ContentRail(
                            title = "Classic Movies",
                            channels = previousYearMovies,
                            onChannelClick = { onChannelClick(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbYears = channelMetadata.mapValues { it.value?.year ?: 0 },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            listState = rememberRowScrollState(
                                rowKey = "rail_previous_year",
                                savedRowScrollStates = model.savedRowScrollStates,
                            ),
                            focusedIndex = if (model.savedFocusedRowKey == "rail_previous_year") model.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                model.savedFocusedRowKey = "rail_previous_year"
                                model.savedFocusedItemIndex = index
                            },
                        )
                    }
                }

                // ==================== ROW 3: ALL MOVIES FALLBACK ====================
                // Only show if year-based rows are empty
                if (currentYearMovies.isEmpty() && previousYearMovies.isEmpty() && latestMovies.isNotEmpty()) {
                    // This fallback appears only when both year-based rows are empty and
                    // latestMovies is not. It never shows next to them.
                    item(key = "rail_all_movies") {
                        // take(50) caps the rail at the first 50 movies. A shorter list passes
                        // through whole, and 10 movies give 10 cards.
                        ContentRail(
                            title = "Recently Added Movies",
                            channels = latestMovies.take(50),
                            onChannelClick = { onChannelClick(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbYears = channelMetadata.mapValues { it.value?.year ?: 0 },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            listState = rememberRowScrollState(
                                rowKey = "rail_all_movies",
                                savedRowScrollStates = model.savedRowScrollStates,
                            ),
                            focusedIndex = if (model.savedFocusedRowKey == "rail_all_movies") model.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                model.savedFocusedRowKey = "rail_all_movies"
                                model.savedFocusedItemIndex = index
                            },
                        )
                    }
                }

                // ==================== ROW 4: LATEST SHOWS ====================
                if (latestSeries.isNotEmpty()) {
                    // The series rail is independent of the movie rows and appears whenever
                    // latestSeries has items.
                    item(key = "rail_series") {
                        // Same metadata mapping and focus bookkeeping as the movie rails, under
                        // the rail_series key.
                        ContentRail(
                            title = "Latest Shows",
                            channels = latestSeries,
                            onChannelClick = { onChannelClick(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbYears = channelMetadata.mapValues { it.value?.year ?: 0 },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            listState = rememberRowScrollState(
                                rowKey = "rail_series",
                                savedRowScrollStates = model.savedRowScrollStates,
                            ),
                            focusedIndex = if (model.savedFocusedRowKey == "rail_series") model.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                model.savedFocusedRowKey = "rail_series"
                                model.savedFocusedItemIndex = index
                            },
                        )
                    }
                }

                // ==================== ROW 5: MIXED CONTENT ====================
                if (mixedContent.isNotEmpty()) {
                    // The mixed rail is the last item, so its scroll state is restored like the
                    // others when the user scrolls down to it.
                    item(key = "rail_mixed") {
                        // tmdbYears is not passed here, so ContentRail uses its default for that
                        // parameter. labelOf gives a label only to series whose relationId parses.
                        // Other channels get null.
                        ContentRail(
                            title = "Recently Added Shows",
                            channels = mixedContent,
                            onChannelClick = { onChannelClick(it.id) },
                            tmdbMetadata = channelMetadata.mapValues { it.value?.posterUrl },
                            tmdbRatings = channelMetadata.mapValues { it.value?.rating ?: 0f },
                            tmdbBackdrops = channelMetadata.mapValues { it.value?.backdropUrl },
                            tmdbOverviews = channelMetadata.mapValues { it.value?.overview },
                            tmdbGenres = channelMetadata.mapValues { it.value?.genres ?: emptyList() },
                            labelOf = { channel ->
                                if (channel.isSeries()) extractEpisodeInfo(channel.relationId) else null
                            },
                            listState = rememberRowScrollState(
                                rowKey = "rail_mixed",
                                savedRowScrollStates = model.savedRowScrollStates,
                            ),
                            focusedIndex = if (model.savedFocusedRowKey == "rail_mixed") model.savedFocusedItemIndex else -1,
                            onItemFocused = { index ->
                                model.savedFocusedRowKey = "rail_mixed"
                                model.savedFocusedItemIndex = index
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Skeleton loading state - shows placeholder rows while content loads.
 */
@Composable
private fun SkeletonLoadingContent() {
    // Shimmer animation
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    // The offset sweeps linearly from 0 to 1000 over 1200 ms, then jumps back to 0 and repeats
    // while the skeleton is composed.
    val shimmerOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "shimmer",
    )

    // The gradient spans a 200-pixel band ending at the current offset. At offset 600 it runs from
    // x 400 to x 600, lightest in the middle. Outside the band the default clamp repeats the edge
    // colour, which is plain cardBackground. A new brush is built each frame and shared by every
    // placeholder, so they all shimmer in step.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            AppColors.cardBackground,
            AppColors.cardBackground.copy(alpha = 0.5f),
            AppColors.cardBackground,
        ),
        start = Offset(shimmerOffset - 200f, 0f),
        end = Offset(shimmerOffset, 0f),
    )

    // Uses the same content padding and section spacing as the real rail list, so rows sit where
    // the loaded rails will appear.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = ScreenSpacing.screenContentPadding(),
        verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing),
    ) {
        // Four placeholder rows. Index picks the title bar width: 160, 180 and 140dp for the first
        // three, 200dp for the last.
        items(4) { index ->
            SkeletonContentRow(
                shimmerBrush = shimmerBrush,
                titleWidth = when (index) {
                    // Different widths keep the placeholder titles from looking identical.
                    0 -> 160.dp
                    1 -> 180.dp
                    2 -> 140.dp
                    else -> 200.dp
                },
            )
        }
    }
}

/**
 * One placeholder rail: a title bar above a row of eight cards.
 */
@Composable
private fun SkeletonContentRow(
    shimmerBrush: Brush,
    titleWidth: Dp,
) {
    // The title bar uses the category title padding so it lines up with real rail titles.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // Title skeleton
        SkeletonBox(width = titleWidth, height = 28.dp, shimmerBrush = shimmerBrush, modifier = Modifier.padding(ScreenSpacing.categoryTitlePadding()))

        // 58dp side padding and 12dp gaps between placeholder cards.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 58.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Eight cards per row. The LazyRow composes only those that fit on screen.
            items(8) {
                SkeletonCard(shimmerBrush = shimmerBrush)
            }
        }
    }
}

/**
 * Poster-shaped placeholder painted with the shared shimmer brush.
 */
@Composable
private fun SkeletonCard(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier,
) {
    // 154dp wide at a 2:3 aspect ratio, so 231dp tall. Clipping to 8dp corners happens before the
    // background so the shimmer takes the rounded shape.
    Box(
        modifier = modifier
            .width(154.dp)
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .background(shimmerBrush),
    )
}

/**
 * Rectangular placeholder of a given size, used for rail titles.
 */
@Composable
private fun SkeletonBox(
    width: Dp,
    height: Dp,
    shimmerBrush: Brush,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the shimmer fill is rounded at 8dp.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .background(shimmerBrush),
    )
}

/**
 * Helper composable to get a remembered LazyListState for a row,
 * restored from and saved back to the given scroll state map.
 */
@Composable
private fun rememberRowScrollState(
    rowKey: String,
    savedRowScrollStates: MutableMap<String, Pair<Int, Int>>,
): LazyListState {
    // A key missing from the map starts the rail at index 0 with offset 0.
    val savedState = savedRowScrollStates[rowKey]
    // The saved pair supplies only the initial values used when this state is first created. Later
    // map changes do not move an existing rail.
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = savedState?.first ?: 0,
        initialFirstVisibleItemScrollOffset = savedState?.second ?: 0,
    )

    // Keyed on rowKey, so a different key disposes and re-registers the effect. On dispose, such
    // as when the rail scrolls out of the LazyColumn or the screen closes, the rail's current
    // index and offset are written into the shared map. The next call for the same key reads them
    // back.
    DisposableEffect(rowKey) {
        onDispose {
            // Stored as a Pair of index first and pixel offset second, the order read back above.
            savedRowScrollStates[rowKey] = state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset
        }
    }

    // The same state object is handed to ContentRail and read on dispose, so the saved pair is the
    // rail's real final position.
    return state
}

/**
 * Extract S/E episode info from relationId field.
 * Format: "S<num>E<num>" (e.g., "S5E3", "S10E12")
 */
private fun extractEpisodeInfo(relationId: String?): String? {
    // Null, empty or whitespace-only input returns null, so no label is shown.
    if (relationId.isNullOrBlank()) return null
    // Case-insensitive, with optional whitespace between the season and episode parts, matched
    // anywhere in the trimmed text. find returns the first match only.
    val regex = Regex("S(\\d+)\\s*E(\\d+)", RegexOption.IGNORE_CASE)
    // Trimming removes only outer whitespace; inner text before or after the match is ignored.
    val match = regex.find(relationId.trim())
    return if (match != null) {
        // Digits are copied as text, so leading zeros survive. "s05 e03" becomes "S05E03", always
        // upper-case with no space.
        val season = match.groupValues[1]
        val episode = match.groupValues[2]
        "S${season}E${episode}"
    } else {
        // Text without a season-episode pattern gives no label.
        null
    }
}
