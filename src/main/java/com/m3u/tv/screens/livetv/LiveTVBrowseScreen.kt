/*
 * Renders the live TV browse screen. It collects the view model's state flows, picks the channel
 * list for the selected category, and lays out an animated category sidebar beside an info panel,
 * a fixed timeline and an EPG grid. One horizontal scroll state is shared by the timeline, the
 * grid and the "now" indicator, so they stay aligned. The vertical list state both scrolls the
 * grid and drives EPG preloading. Scroll and focus positions are written back to the view model
 * and read as initial values on the next visit, while sidebar visibility lives in the view model
 * and is echoed to the caller.
 */
package com.m3u.tv.screens.livetv

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.geometry.Offset
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import com.m3u.data.database.model.Programme
import com.m3u.tv.screens.livetv.components.EPGGrid
import com.m3u.tv.screens.livetv.components.EPGInfoPanel
import com.m3u.tv.screens.livetv.components.EPGTimeline
import com.m3u.tv.ui.theme.AppColors
import kotlinx.coroutines.delay

/**
 * Horizontal scale shared by the timeline, the grid and the now indicator. At 4dp per minute, one
 * hour is 240dp wide and a 30-minute programme is 120dp, so changing this rescales all three
 * together.
 */
private val DP_PER_MINUTE = 4.dp

/**
 * Live TV browse screen, made of:
 *  1. Category sidebar, shown or hidden via AnimatedVisibility.
 *  2. Info panel for the focused channel and programme.
 *  3. EPG grid below a fixed timeline, with a "now" indicator on top.
 */
@Composable
fun LiveTVBrowseScreen(
    onChannelSelected: (Int) -> Unit,
    onNavSidebarVisibilityChanged: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    viewModel: LiveTVViewModel = hiltViewModel(),
) {
    // Each flow is read with collectAsStateWithLifecycle, so collection pauses while the lifecycle
    // is below started and the last value is kept; recomposition always reads the latest emitted
    // value.
    val selectedCategory by viewModel.selectedCategory.collectAsStateWithLifecycle()
    val categories by viewModel.availableCategories.collectAsStateWithLifecycle()
    val favoriteChannels by viewModel.favoriteChannels.collectAsStateWithLifecycle()
    val categoryChannels by viewModel.categoryChannels.collectAsStateWithLifecycle()
    val allChannels by viewModel.allChannels.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val epgWindow by viewModel.epgTimeWindow.collectAsStateWithLifecycle()
    val epgProgrammes by viewModel.epgProgrammes.collectAsStateWithLifecycle()
    val epgLoadedIds by viewModel.loadedEpgChannelIds.collectAsStateWithLifecycle()
    val focusedChannel by viewModel.focusedChannel.collectAsStateWithLifecycle()
    val focusedProgramme by viewModel.focusedProgramme.collectAsStateWithLifecycle()
    val epgSource by viewModel.epgSource.collectAsStateWithLifecycle()
    val livePreviewEnabled by viewModel.liveTvPreview.collectAsStateWithLifecycle()

    // Initial values restored from the ViewModel's saved state.
    // rememberScrollState and rememberLazyListState only use them at first composition.
    val horizontalTimeScrollState = rememberScrollState(viewModel.savedHorizontalScrollPosition)

    // This one list state both scrolls the grid vertically and keys the preload effect below, so
    // the grid's scrolling is what triggers EPG loading.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = viewModel.savedScrollIndex,
        initialFirstVisibleItemScrollOffset = viewModel.savedScrollOffset
    )

    // Sidebar visibility is owned by the view model. This screen writes it only through
    // setShowSidebar and reacts to it in the LaunchedEffect keyed on it below.
    val showSidebar by viewModel.showSidebar.collectAsStateWithLifecycle()

    // Focus requester for the selected category in the sidebar (used when it opens)
    val selectedCategoryFocusRequester = remember { FocusRequester() }

    // FocusRequester for the EPG grid
    val epgFocusRequester = remember { FocusRequester() }

    // Scroll state of the category list.
    val sidebarListState = rememberLazyListState()

    // Keyed on Unit, so onDispose runs once, when the screen leaves composition. The values it
    // stores become the initial arguments of the remember calls above on the next visit.
    DisposableEffect(Unit) {
        onDispose {
            // Save the vertical and horizontal scroll positions.
            // The focus (row/col) is saved by the EPGGrid focus callback.
            viewModel.savedScrollIndex = listState.firstVisibleItemIndex
            viewModel.savedScrollOffset = listState.firstVisibleItemScrollOffset
            viewModel.savedHorizontalScrollPosition = horizontalTimeScrollState.value
        }
    }

    /**
     * On first composition with the sidebar hidden, report it as hidden
     * and move focus to the grid.
     */
    LaunchedEffect(Unit) {
        // showSidebar here is the value read at first composition. If the sidebar starts open,
        // this does nothing and the effect keyed on showSidebar moves focus instead.
        if (!showSidebar) {
            onNavSidebarVisibilityChanged(false)
            // The delay gives the grid time to attach before requestFocus. requestFocus throws
            // when the requester is attached to no node, and that failure is swallowed here.
            delay(200)
            try {
                epgFocusRequester.requestFocus()
            } catch (e: Exception) { /* EPGGrid is not composed if the list is empty */ }
        }
    }

    /**
     * When the sidebar opens, focus jumps to the selected category;
     * when it closes, focus goes back to the grid.
     */
    LaunchedEffect(showSidebar) {
        // This effect also runs at first composition, so with the sidebar hidden the grid focus is
        // requested both here and in the Unit effect above.
        if (showSidebar) {
            // Delay to ensure the sidebar is rendered
            delay(150)
            try {
                // The requester is attached only to the selected category's item in
                // CategorySidebar, so focus lands on the current selection. The delay lets
                // AnimatedVisibility compose the sidebar before the request.
                selectedCategoryFocusRequester.requestFocus()
            } catch (e: Exception) {}
        } else {
            delay(150)
            try {
                epgFocusRequester.requestFocus()
            } catch (e: Exception) {}
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // The full-screen skeleton is used only for an initial load with neither categories nor
        // favorites. Once either list has data, loading shows just the smaller channel-list
        // skeleton in the body.
        if (isLoading && categories.isEmpty() && favoriteChannels.isEmpty()) {
            SkeletonLoadingContent()
        } else {
            // Derived lists data
            val isAllSelected = selectedCategory == "ALL"
            // "ALL" and "FAVORITES" are sentinel strings also matched in CategorySidebar; any
            // other non-null value is treated as an M3U category name.
            val isFavSelected = selectedCategory == "FAVORITES"
            // A null selection falls back to allChannels, the same list as "ALL", and
            // CategorySidebar also highlights ALL for null.
            val displayedChannels = when {
                isAllSelected     -> allChannels
                isFavSelected     -> favoriteChannels
                selectedCategory != null -> categoryChannels
                else              -> allChannels  // fallback before first click
            }

            // Focus the first channel in the info panel when nothing is focused yet
            LaunchedEffect(displayedChannels) {
                // Re-runs when the displayed list changes, but only seeds focus while the view
                // model has none. It reads focusedChannel.value directly, so the check uses the
                // current value rather than the composition snapshot.
                displayedChannels.firstOrNull()?.let { firstChannel ->
                    if (viewModel.focusedChannel.value == null) {
                        viewModel.setFocusedChannel(firstChannel)
                        // Loads EPG for this one channel so the info panel can find a current
                        // programme without waiting for the wider preload below.
                        viewModel.loadEpgForChannels(listOf(firstChannel.id))
                    }
                }
            }

            // First visible channel = default channel in the info panel
            val infoPanelChannel = focusedChannel ?: displayedChannels.firstOrNull()

            // Currently displayed programme: follows the EPG cell focused by the user,
            // falls back to the now-on-air programme of the channel.
            val infoPanelProgramme = produceState<Programme?>(
                initialValue = focusedProgramme,
                key1 = focusedProgramme,
                key2 = infoPanelChannel,
                key3 = epgProgrammes,
            ) {
                // A focused EPG cell wins. Otherwise the programme whose start..end range contains
                // the current time is picked. Both ends are inclusive, so at an exact boundary the
                // earlier programme is found first. This is recomputed only when the focused
                // programme, the channel or the loaded programmes change, not as time passes.
                value = focusedProgramme ?: infoPanelChannel?.let { channel ->
                    val list = epgProgrammes[channel.id]
                    // Programme start and end are compared against this wall-clock value, so they
                    // are expected in the same epoch-millisecond scale.
                    val currentTimeUtc = System.currentTimeMillis()
                    // Yields null when the channel has no loaded list or no programme covers the
                    // current time, and the info panel then receives null.
                    list?.firstOrNull { currentTimeUtc in it.start..it.end }
                }
            }.value

            // Preload EPG data for the visible channels first,
            // then for a buffer of 10 channels around them.
            LaunchedEffect(
                listState.firstVisibleItemIndex,
                listState.layoutInfo.visibleItemsInfo.size,
                displayedChannels
            ) {
                // The effect restarts whenever the first visible index, the visible item count or
                // the list changes, cancelling the previous run. An empty list requests nothing.
                if (displayedChannels.isEmpty()) return@LaunchedEffect

                // 1. Visible items (at least 12)
                val firstVisible = listState.firstVisibleItemIndex
                val visibleItemsCount = listState.layoutInfo.visibleItemsInfo.size
                // At least 12 rows are requested even if fewer are laid out, capped at the list
                // size. Example: first visible 5, 8 visible, 100 channels gives maxOf(8, 12) = 12
                // and range 5 until 17. With 14 channels and first visible 10, the range is 10
                // until 14.
                val priorityRange = (firstVisible until (firstVisible + maxOf(visibleItemsCount, 12)).coerceAtMost(displayedChannels.size))
                priorityRange.mapNotNull { displayedChannels.getOrNull(it)?.id }.let {
                    viewModel.loadEpgForChannels(it)
                }

                // 2. Previous/next items around the visible range
                val backgroundBatchSize = 10
                val startBg = (firstVisible - backgroundBatchSize).coerceAtLeast(0)
                // Same example: startBg = max(5 - 10, 0) = 0 and endBg = min(5 + 12 + 10, 100) =
                // 27, so ids 0 until 27 are requested. This range includes the priority range, so
                // those ids are passed to loadEpgForChannels a second time.
                val endBg = (firstVisible + maxOf(visibleItemsCount, 12) + backgroundBatchSize).coerceAtMost(displayedChannels.size)
                (startBg until endBg).mapNotNull { displayedChannels.getOrNull(it)?.id }.let {
                    viewModel.loadEpgForChannels(it)
                }
            }

            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {

                // ── Left Sidebar (categories) ──────────────────────────────────
                AnimatedVisibility(
                    visible = showSidebar,
                    enter = slideInHorizontally(initialOffsetX = { -it }),
                    exit = slideOutHorizontally(targetOffsetX = { -it })
                ) {
                    // Selecting a category closes the sidebar, reports it hidden, and resets the
                    // saved row and column time to 0. The grid's next composition then receives
                    // row 0 and time 0 instead of a position from the old list.
                    CategorySidebar(
                        categories = categories,
                        selectedCategory = selectedCategory,
                        onCategorySelected = { cat ->
                            viewModel.selectCategory(cat)
                            // Close the sidebar and reset the saved focus to the
                            // first element of the new content.
                            viewModel.setShowSidebar(false)
                            onNavSidebarVisibilityChanged(false)
                            viewModel.savedFocusedRowIndex = 0
                            viewModel.savedFocusedColTime = 0L
                        },
                        isLoading = isLoading,
                        listState = sidebarListState,
                        sidebarFocusRequester = selectedCategoryFocusRequester,
                        modifier = Modifier.width(180.dp)
                    )
                }

                // ── Right section: info header + EPG grid ──────────────────────
                Box(modifier = Modifier.fillMaxSize()) {
                    // The header, timeline and body are stacked in this column. The now indicator
                    // is a later sibling in the surrounding Box, so it draws over them.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // ── Info header: channel name + programme ──
                        EPGInfoPanel(
                            channel = infoPanelChannel,
                            currentProgramme = infoPanelProgramme,
                            sourceLabel = if (epgSource != LiveTVViewModel.EpgSource.NONE) epgSource.label else null,
                            previewEnabled = livePreviewEnabled,
                        )

                        // ── Fixed timeline: rendered above the list, horizontally
                        //    bound to the list's scroll.
                        EPGTimeline(
                            horizontalScrollState = horizontalTimeScrollState,
                            windowStart = epgWindow.start,
                            dpPerMinute = DP_PER_MINUTE,
                        )

                        // Three body states: the skeleton while loading with no channels, a
                        // message once loading ends with none, and otherwise the grid.
                        if (isLoading && displayedChannels.isEmpty()) {
                            SkeletonChannelListContent()
                        } else if (displayedChannels.isEmpty()) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(48.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Only "FAVORITES" gets its own text. An empty "ALL" or an empty
                                // M3U category both show the generic category message.
                                Text(
                                    text = when (selectedCategory) {
                                        "FAVORITES" -> "No favorite channels yet.\nPress the star icon on any channel to add it here."
                                        else        -> "No channels in this category"
                                    },
                                    color = AppColors.lightGray,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        } else {
                            // The EPGGrid fills the space below the fixed timeline.
                            EPGGrid(
                                channels = displayedChannels,
                                programmesMap = epgProgrammes,
                                channelListState = listState,
                                scrollState = horizontalTimeScrollState,
                                timeWindowStartMs = epgWindow.start,
                                dpPerMinute = DP_PER_MINUTE,
                                onFocusedChanged = { channel, programme ->
                                    viewModel.setFocusedChannel(channel)
                                    viewModel.setFocusedProgramme(programme)
                                },
                                onChannelSelected = onChannelSelected,
                                onGridFocused = {
                                    viewModel.setShowSidebar(false)
                                    onNavSidebarVisibilityChanged(false)
                                },
                                onBackPressed = {
                                    viewModel.setShowSidebar(true)
                                    onNavSidebarVisibilityChanged(true)
                                },
                                onRequestShowSidebar = {
                                    // Open the sidebar only if it is not already shown
                                    if (!showSidebar) {
                                        // The guard keeps repeated requests while the sidebar is
                                        // already open from setting it again and re-reporting
                                        // visibility to the caller.
                                        viewModel.setShowSidebar(true)
                                        onNavSidebarVisibilityChanged(true)
                                    }
                                },
                                initialRowIndex = viewModel.savedFocusedRowIndex,
                                initialColTime = viewModel.savedFocusedColTime,
                                onFocusStateChanged = { pos, time ->
                                    viewModel.savedFocusedRowIndex = pos
                                    viewModel.savedFocusedColTime = time
                                },
                                requester = epgFocusRequester,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }

                    // ── "Now" indicator, refreshed every 30 seconds ──
                    val density = LocalDensity.current
                    // nowMs is only refreshed by the loop below, so the indicator moves in
                    // 30-second steps and can trail the real time by up to 30 s. Reading
                    // horizontalTimeScrollState.value further down makes the marker recompose on
                    // every horizontal scroll.
                    var nowMs by remember { mutableLongStateOf(System.currentTimeMillis()) }
                    // Keyed on Unit, so the loop lives as long as this branch stays composed and
                    // is cancelled when it leaves, for example when the full loading skeleton
                    // replaces it.
                    LaunchedEffect(Unit) {
                        while (true) {
                            nowMs = System.currentTimeMillis()
                            delay(30_000)
                        }
                    }
                    // The indicator's x is computed as if the grid's channel column were 200dp
                    // wide at its left edge, so this value has to track that column's width.
                    val channelColumnPx = with(density) { 200.dp.toPx() }
                    val minutesFromStart = (nowMs - epgWindow.start) / 60_000f
                    val scrollPx = horizontalTimeScrollState.value
                    // Example: window start 10:00 and now 10:45 give 45 minutes, or 180dp. At
                    // density 2 that is 360px; with 100px scrolled and a 400px channel column,
                    // nowX = 360 - 100 + 400 = 660px. Since 660 > 400, the marker is drawn.
                    val nowX = minutesFromStart * with(density) { DP_PER_MINUTE.toPx() } - scrollPx + channelColumnPx
                    // Only drawn when "now" is right of the channel column
                    if (nowX > channelColumnPx) {
                        // The column is as wide as the 8dp dot, so shifting it 4dp left puts its
                        // centre on nowX. CenterHorizontally keeps the 2dp line under the dot's
                        // centre.
                        Column(
                            modifier = Modifier
                                .offset(x = with(density) { nowX.toDp() } - 4.dp)
                                .fillMaxHeight()
                                .padding(top = 100.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(8.dp)
                                    .background(Color(0xFF4488FF), CircleShape)
                            )
                            // weight(1f) gives the line all the column height left after the dot,
                            // so it runs from the dot to the bottom of the screen.
                            Box(
                                modifier = Modifier
                                    .width(2.dp)
                                    .weight(1f)
                                    .background(AppColors.red)
                            )
                        }
                    }
                }
            }
        }

    }
}

// ── Category sidebar ──────────────────────────────────────────────────────────

@Composable
private fun CategorySidebar(
    categories: List<String>,
    selectedCategory: String?,
    onCategorySelected: (String) -> Unit,
    isLoading: Boolean,
    listState: LazyListState,
    sidebarFocusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // Maps the selection to its LazyColumn item index, counting the three fixed items first.
    // Example: categories ["News", "Sports"] with "Sports" selected gives indexOf 1, so index 4.
    // An unknown name falls back to 0.
    val selectedIndex: Int = when (selectedCategory) {
        "ALL"       -> 0
        "FAVORITES" -> 1
        null        -> 0
        else -> {
            // Offset past the fixed items: ALL(0), FAVORITES(1), Separator(2)
            val idx = categories.indexOf(selectedCategory)
            if (idx >= 0) idx + 3 else 0
        }
    }

    LaunchedEffect(selectedIndex) {
        // scrollToItem jumps without animation so the selected item is composed. The focus
        // requester attached to it can only take focus once it is part of the composition.
        listState.scrollToItem(maxOf(selectedIndex, 0))
    }

    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFF0A0A0A))
            .border(1.dp, Color(0xFF2A2A2A))
            .padding(horizontal = 8.dp, vertical = 16.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // ── Fixed category: ALL ───────────────────────────────────────────────
        item {
            // null counts as ALL, matching the channel fallback and selectedIndex 0, so the
            // requester has an item to attach to before any selection is made.
            val isSelected = selectedCategory == "ALL" || selectedCategory == null
            CategorySidebarItem(
                label = "ALL",
                isSelected = isSelected,
                onClick = { onCategorySelected("ALL") },
                itemModifier = if (isSelected) Modifier.focusRequester(sidebarFocusRequester) else Modifier
            )
        }

        // ── Fixed category: FAVORITES ─────────────────────────────────────────
        item {
            val isSelected = selectedCategory == "FAVORITES"
            CategorySidebarItem(
                label = "FAVORITES",
                isSelected = isSelected,
                onClick = { onCategorySelected("FAVORITES") },
                itemModifier = if (isSelected) Modifier.focusRequester(sidebarFocusRequester) else Modifier
            )
        }

        // ── Separator ─────────────────────────────────────────────────────────
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .height(1.dp)
                    .background(Color(0xFF2A2A2A))
            )
        }

        // ── M3U categories ────────────────────────────────────────────────────
        items(categories.size) { index ->
            val category = categories[index]
            // With duplicate category names, every matching item is marked selected and receives
            // the same requester.
            val isSelected = selectedCategory == category

            CategorySidebarItem(
                label = category,
                isSelected = isSelected,
                onClick = { onCategorySelected(category) },
                itemModifier = if (isSelected) Modifier.focusRequester(sidebarFocusRequester) else Modifier
            )
        }
    }
}

@Composable
private fun CategorySidebarItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    itemModifier: Modifier = Modifier
) {
    // Focus and selection use separate cues. Focus gives a lighter container, a red border and a
    // 1.02 scale, while selection alone keeps a darker container and red text.
    Surface(
        onClick = onClick,
        modifier = itemModifier
            .fillMaxWidth()
            .height(36.dp),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) Color(0xFF2A2A2A) else Color.Transparent,
            contentColor = if (isSelected) AppColors.red else Color(0xFF888888),
            focusedContainerColor = Color(0xFF3A3A3A),
            focusedContentColor = AppColors.red,
            pressedContainerColor = Color(0xFF2A2A2A)
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(1.dp, AppColors.red),
                shape = RoundedCornerShape(6.dp)
            )
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f)
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The explicit colour overrides the Surface's content colour for this label. An
            // unselected item therefore keeps gray text even while focused, and only the border,
            // container and scale show focus.
            Text(
                text = label,
                color = if (isSelected) AppColors.red
                        else Color(0xFF888888),
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

// ── Skeleton loading screens ───────────────────────────────────────────────

@Composable
private fun SkeletonChannelListContent() {
    // translateAnim runs linearly from 0 to 1000 over 1200 ms and then restarts. The brush below
    // reads it on each frame, so the highlight sweeps repeatedly from left to right.
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    val translateAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    // Gradient coordinates are pixels. Example: at translateAnim 600, the band fades from 400px
    // through half alpha at 500px back to full at 600px. Outside the band the edge colour is used,
    // so most of each box stays plain cardBackground.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            AppColors.cardBackground,
            AppColors.cardBackground.copy(alpha = 0.5f),
            AppColors.cardBackground
        ),
        start = Offset(translateAnim - 200f, 0f),
        end = Offset(translateAnim, 0f)
    )
    
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(start = 58.dp, top = 16.dp, end = 58.dp, bottom = 108.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The count is fixed at 12 rows whatever the screen height; the LazyColumn just clips any
        // that do not fit.
        items(12) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(shimmerBrush)
            )
        }
    }
}

@Composable
private fun SkeletonLoadingContent() {
    // The same animation as the channel-list skeleton, but in its own transition, so the two
    // skeletons never share a phase.
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    val translateAnim by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            AppColors.cardBackground,
            AppColors.cardBackground.copy(alpha = 0.5f),
            AppColors.cardBackground
        ),
        start = Offset(translateAnim - 200f, 0f),
        end = Offset(translateAnim, 0f)
    )

    // Mimics the loaded layout: a fake sidebar on the left and channel rows on the right, all
    // painted with the one shared brush so they shimmer in step.
    Row(modifier = Modifier.fillMaxSize()) {
        // Fake sidebar
        Column(
            modifier = Modifier
                .width(220.dp)
                .fillMaxHeight()
                .background(Color(0xFF0A0A0A))
                .border(1.dp, Color(0xFF2A2A2A))
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Eight fixed placeholders, each 196dp wide. That equals the 220dp column minus its
            // 12dp horizontal padding on both sides.
            repeat(8) {
                SkeletonBox(width = 196.dp, height = 48.dp, brush = shimmerBrush)
            }
        }
        
        // The start padding is smaller than in the channel-list skeleton because the fake sidebar
        // already takes up the left edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(start = 24.dp, top = 24.dp, end = 58.dp, bottom = 108.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The count is fixed at 8 rows whatever the screen height, and rows past the viewport
            // are simply not composed.
            items(8) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(shimmerBrush)
                )
            }
        }
    }
}

/**
 * Draws a fixed-size placeholder filled with the caller's brush. All boxes given the same brush
 * therefore shimmer in step.
 */
@Composable
private fun SkeletonBox(
    width: Dp,
    height: Dp,
    brush: Brush,
    modifier: Modifier = Modifier
) {
    // clip comes before background so the brush is painted only inside the 8dp rounded corners.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
    )
}
