/*
 * Draws a TV channel guide screen with a slide-in category sidebar, a preview of the focused
 * channel, a timeline header and programme grid, and a marker for the current time. ChannelScreen
 * reads all its state from ChannelViewModel flows and picks the channel list for the selected
 * category. It asks the view model to load programmes for the rows on screen and sends focus,
 * favorite and sidebar changes back to it. Sidebar visibility lives in the view model, and each
 * change is also reported to the caller through onSidebarVisibilityChange. Scroll positions are
 * written into the view model on dispose and seed the scroll states on the next entry.
 * CategoryTabs and ChannelCard draw the sidebar, and LoadingPlaceholder shows shimmer rows while
 * channels load.
 */
package app.feed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import guide.ChannelPreview
import guide.ProgrammeGrid
import guide.TimelineHeader
import kotlinx.coroutines.delay
import theme.AppColors

/**
 * Renders the category sidebar and keeps the selected entry scrolled into view. A tab that is not
 * in categories maps to index 0, so the list scrolls back to ALL.
 */
@Composable
fun CategoryTabs(
    categories: List<String>,
    selectedTab: String?,
    onSelect: (String?) -> Unit,
    isLoading: Boolean,
    listState: LazyListState,
    focusRequester: FocusRequester,
    modifier: Modifier
) {
    // ALL and FAVORITES occupy the first list slots; categories start at index 3
    val selectedIndex = when (selectedTab) {
        "ALL", null -> 0
        "FAVORITES" -> 1
        else -> categories.indexOf(selectedTab).let { if (it >= 0) it + 3 else 0 }
    }
    // Keyed on the index, so the scroll runs on first composition and again only when the
    // selection moves. For example, selecting the category at position 2 of categories scrolls to
    // list item 5.
    LaunchedEffect(selectedIndex) {
        listState.animateScrollToItem(selectedIndex)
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
        // Only the ALL card carries the sidebar FocusRequester, so focus lands here whenever
        // ChannelScreen requests sidebar focus. It counts as selected for null as well, which
        // matches the null case mapped to index 0 above.
        item {
            ChannelCard(
                title = "ALL",
                selected = selectedTab == "ALL" || selectedTab == null,
                onClick = { onSelect("ALL") },
                modifier = Modifier.focusRequester(focusRequester)
            )
        }
        item {
            ChannelCard(
                title = "FAVORITES",
                selected = selectedTab == "FAVORITES",
                onClick = { onSelect("FAVORITES") },
                modifier = Modifier
            )
        }
        // This spacer is list item 2, which is why the category offset is 3 and not 2.
        item {
            Spacer(Modifier.height(8.dp))
        }
        // Selection is plain string equality, so duplicate labels would all appear selected, while
        // the scroll above targets only the first match from indexOf.
        items(categories) { label ->
            val isSelected = label == selectedTab
            ChannelCard(
                title = label,
                selected = isSelected,
                onClick = { onSelect(label) },
                modifier = Modifier
            )
        }
    }
}

/**
 * Horizontal scale of the timeline. ChannelScreen uses it to turn minutes since the timeline start
 * into an x offset, so one hour spans 240dp.
 */
val PixelsPerMinute = 4.dp

/**
 * A single 36dp sidebar entry. The selected state and the focused state are styled separately, so
 * a selected card still changes look when D-pad focus reaches it.
 */
@Composable
fun ChannelCard(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp),
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(6.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color(0xFF2A2A2A) else Color.Transparent,
            contentColor = if (selected) AppColors.Accent else Color(0xFF888888),
            focusedContainerColor = Color(0xFF3A3A3A),
            focusedContentColor = AppColors.Accent,
            pressedContainerColor = Color(0xFF2A2A2A)
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(1.dp, AppColors.Accent),
                shape = RoundedCornerShape(6.dp)
            )
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f)
    ) {
        // Fully qualified because the material3 Text imported above has the same name.
        androidx.tv.material3.Text(title, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
    }
}

/**
 * Chooses between a full-screen loader and the guide layout. It wires the sidebar, preview, grid
 * and time marker to view model state and callbacks.
 */
@Composable
fun ChannelScreen(
    onChannelClick: (Channel) -> Unit,
    onSidebarVisibilityChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChannelViewModel = hiltViewModel()
) {
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val favoriteChannels by viewModel.favoriteChannels.collectAsState()
    val categoryChannels by viewModel.categoryChannels.collectAsState()
    val allChannels by viewModel.allChannels.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val timeline by viewModel.timeline.collectAsState()
    val programmes by viewModel.programmes.collectAsState()
    val favoriteIds by viewModel.favoriteIds.collectAsState()
    val focusedChannel by viewModel.focusedChannel.collectAsState()
    val focusedProgramme by viewModel.focusedProgramme.collectAsState()
    val previewStatus by viewModel.previewStatus.collectAsState()
    val isPreviewPlaying by viewModel.isPreviewPlaying.collectAsState()
    // Both list and timeline scroll states start from the values saved in onDispose below, so
    // returning to the screen restores the earlier position.
    val scrollState = rememberScrollState(viewModel.timelineScroll)
    val listState = rememberLazyListState(viewModel.listIndex, viewModel.listOffset)
    val isSidebarVisible by viewModel.isSidebarVisible.collectAsState()
    val sidebarFocusRequester = remember { FocusRequester() }
    val gridFocusRequester = remember { FocusRequester() }
    // Not saved to the view model, so the sidebar list scroll starts fresh on each entry until the
    // selection effect in CategoryTabs scrolls it.
    val tabsListState = rememberLazyListState()

    // Keep the scroll positions so they survive leaving the screen
    DisposableEffect(Unit) {
        // Runs when the screen leaves composition and reads the final positions at that moment.
        onDispose {
            viewModel.listIndex = listState.firstVisibleItemIndex
            viewModel.listOffset = listState.firstVisibleItemScrollOffset
            viewModel.timelineScroll = scrollState.value
        }
    }
    // Runs once on entry and reports the stored sidebar visibility to the caller, which may have
    // its own default.
    LaunchedEffect(Unit) {
        onSidebarVisibilityChange(isSidebarVisible)
        if (!isSidebarVisible) gridFocusRequester.requestFocus()
    }
    // Also runs on first composition, then on every flip, moving D-pad focus to the sidebar or to
    // the grid to match what is shown.
    LaunchedEffect(isSidebarVisible) {
        if (isSidebarVisible) sidebarFocusRequester.requestFocus() else gridFocusRequester.requestFocus()
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.Background)
    ) {
        // The full-screen loader appears only while loading and before any categories or favorites
        // arrive. Once either is present, the layout is shown and the inner placeholder handles a
        // still-empty channel list.
        if (isLoading && categories.isEmpty() && favoriteChannels.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = AppColors.Accent,
                        strokeWidth = 4.dp
                    )
                    Text(
                        "Loading channels...",
                        color = AppColors.TextSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        } else {
            // A null category is treated like ALL, matching how CategoryTabs highlights ALL for
            // null.
            val channels = when (selectedCategory) {
                "ALL" -> allChannels
                "FAVORITES" -> favoriteChannels
                null -> allChannels
                else -> categoryChannels
            }
            // Effect keys compare by equality, so the view model is notified when the chosen
            // list's contents change, not on every recomposition.
            LaunchedEffect(channels) {
                viewModel.onChannelsChanged(channels)
            }
            // With no explicit focus the preview shows the first channel, and it is null only when
            // the list is empty.
            val channel = focusedChannel ?: channels.firstOrNull()
            // The preview programme is keyed on the focused programme, the fallback channel and
            // the loaded programmes, so it is recomputed when any changes. An explicit focus wins. Otherwise
            // it shows the first loaded programme of the channel, and stays null until that
            // channel's programmes are in the map.
            val programme by produceState(focusedProgramme, focusedProgramme, channel, programmes) {
                value = focusedProgramme ?: channel?.let { programmes[it.id]?.firstOrNull() }
            }
            // Loads programmes only for the rows on screen, treating the list's item index as a
            // position in channels. For example, with the first visible index at 10 and 7 visible
            // rows, channels 10 to 16 are requested. Before the first layout the visible count is
            // 0 and an empty list is passed.
            LaunchedEffect(
                listState.firstVisibleItemIndex,
                listState.layoutInfo.visibleItemsInfo.size,
                channels
            ) {
                val visibleCount = listState.layoutInfo.visibleItemsInfo.size
                viewModel.loadProgrammes(channels.drop(listState.firstVisibleItemIndex).take(visibleCount))
            }

            Row(modifier = Modifier.fillMaxSize()) {
                // The offset lambdas receive the sidebar's full width, so it slides fully in from
                // and out to the left edge.
                AnimatedVisibility(
                    visible = isSidebarVisible,
                    enter = slideInHorizontally(initialOffsetX = { -it }),
                    exit = slideOutHorizontally(targetOffsetX = { -it })
                ) {
                    // Choosing a category selects it, then hides the sidebar and tells the caller,
                    // which moves focus back to the grid through the visibility effect.
                    CategoryTabs(
                        categories = categories,
                        selectedTab = selectedCategory,
                        onSelect = {
                            viewModel.selectCategory(it)
                            viewModel.setSidebarVisible(false)
                            onSidebarVisibilityChange(false)
                        },
                        isLoading = isLoading,
                        listState = tabsListState,
                        focusRequester = sidebarFocusRequester,
                        modifier = Modifier.width(200.dp)
                    )
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The status label is passed only when there is a status, with null for
                        // NONE.
                        ChannelPreview(
                            channel,
                            programme,
                            if (previewStatus != PreviewStatus.NONE) previewStatus.label else null,
                            isPreviewPlaying
                        )
                        TimelineHeader(scrollState, timeline.startMillis)
                        // With no channels the body shows the shimmer while loading and a message
                        // otherwise. The grid appears only when there is at least one channel.
                        if (isLoading && channels.isEmpty()) {
                            LoadingPlaceholder()
                        } else if (channels.isEmpty()) {
                            // With no grid on screen, this box takes focus so the D-pad still has
                            // a target, and Left can reopen the sidebar.
                            val emptyFocusRequester = remember { FocusRequester() }
                            LaunchedEffect(Unit) {
                                emptyFocusRequester.requestFocus()
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(48.dp)
                                    .focusRequester(emptyFocusRequester)
                                    .focusable()
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft) {
                                            // Consumes only the Left key-down. Every other event
                                            // returns false and propagates to parents.
                                            viewModel.setSidebarVisible(true)
                                            onSidebarVisibilityChange(true)
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = if (selectedCategory == "FAVORITES") {
                                        "No favorite channels yet.\nPress the star icon on any channel to add it here."
                                    } else {
                                        "No channels in this category"
                                    },
                                    color = AppColors.TextSecondary,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        } else {
                            // Arguments are positional. The three sidebar lambdas in order show,
                            // hide and toggle the sidebar, so swapping them changes behaviour.
                            ProgrammeGrid(
                                channels,
                                programmes,
                                scrollState,
                                listState,
                                timeline.startMillis,
                                onChannelClick,
                                { focused, focusedProg -> viewModel.setFocused(focused, focusedProg) },
                                {
                                    viewModel.setSidebarVisible(true)
                                    onSidebarVisibilityChange(true)
                                },
                                {
                                    viewModel.setSidebarVisible(false)
                                    onSidebarVisibilityChange(false)
                                },
                                {
                                    // Reads isSidebarVisible as of the last composition and flips
                                    // it.
                                    val visible = !isSidebarVisible
                                    viewModel.setSidebarVisible(visible)
                                    onSidebarVisibilityChange(visible)
                                },
                                favoriteIds,
                                viewModel.focusIndex,
                                viewModel.refreshTime,
                                { id, favorite -> viewModel.setFavorite(id, favorite) },
                                gridFocusRequester,
                                Modifier.fillMaxSize()
                            )
                        }
                    }

                    // Vertical marker for the current time on the timeline
                    val density = LocalDensity.current
                    // Ticks once a minute, so the marker can trail real time by up to a minute.
                    // The loop stops when the effect leaves composition and its coroutine is
                    // cancelled.
                    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
                    LaunchedEffect(Unit) {
                        while (true) {
                            delay(60_000L)
                            now = System.currentTimeMillis()
                        }
                    }
                    val channelColumnWidth = with(density) { 200.dp.toPx() }
                    // Negative when the timeline starts in the future, which puts the marker left
                    // of the channel column, so it is hidden.
                    val minutesFromStart = (now - timeline.startMillis) / 60000f
                    // Timeline minutes become pixels, minus the horizontal scroll, plus the 200dp
                    // channel column. At density 2 with a start 30 minutes ago and no scroll, that
                    // is 8 × 30 − 0 + 400 = 640px. Scrolled by 300px it drops to 340px, under 400,
                    // and the marker is hidden.
                    val indicatorX = with(density) { PixelsPerMinute.toPx() } * minutesFromStart -
                        scrollState.value + channelColumnWidth
                    if (indicatorX > channelColumnWidth) {
                        // Subtracting 4dp centres the 8dp dot on the x position, and the line
                        // below sits on the same centre.
                        Column(
                            modifier = Modifier
                                .offset(x = with(density) { indicatorX.toDp() } - 4.dp)
                                .fillMaxHeight()
                                .padding(top = 100.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(8.dp)
                                    .background(Color(0xFF4488FF), CircleShape)
                            )
                            Box(
                                modifier = Modifier
                                    .width(2.dp)
                                    .weight(1f)
                                    .background(AppColors.Accent)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun LoadingPlaceholder() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Moves from 0 to 1000 px over 1.2 s, then jumps back to 0 and starts over.
    val shimmerOffset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    // The gradient spans the 200px just left of the moving offset, so a lighter band sweeps
    // rightward across every row at the same moment, since all rows share one brush.
    val brush = Brush.linearGradient(
        colors = listOf(
            AppColors.Shimmer,
            AppColors.Shimmer.copy(alpha = 0.5f),
            AppColors.Shimmer
        ),
        start = Offset(shimmerOffset - 200f, 0f),
        end = Offset(shimmerOffset, 0f)
    )
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 58.dp, top = 16.dp, end = 58.dp, bottom = 108.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        userScrollEnabled = false
    ) {
        // A fixed six rows of 108dp, unrelated to how many channels will load.
        items(6) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(108.dp)
                    .background(brush)
            )
        }
    }
}
