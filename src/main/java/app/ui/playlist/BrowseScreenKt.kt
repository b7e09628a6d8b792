/*
 * Shows a full-screen TV grid of movies or shows and keeps it in step with a BrowseViewModel. The
 * composable collects the view model's state flows, asks it to load content whenever contentType
 * changes, and sends chip clicks to selectSource. While isLoading is true it draws shimmer
 * placeholders; otherwise it draws the entries in a six-column grid. The grid's scroll position
 * goes back to the view model when the screen leaves composition and is read from it again when
 * the screen is rebuilt. Scroll activity and the visible item range are reported back, and what
 * the view model does with them is up to it.
 */
package app.ui.playlist

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.ui.theme.ColorPalette

@Composable
fun BrowseScreen(
    contentType: String,
    onItemClick: (BrowseEntry) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BrowseViewModel = viewModel()
) {
    // Each collectAsState call subscribes to a view model flow, so any new emission recomposes the
    // screen with the latest value.
    val userInfo by viewModel.userInfo.collectAsState()
    val entries by viewModel.entries.collectAsState()
    val selectedSource by viewModel.selectedSource.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val entryDetails by viewModel.entryDetails.collectAsState()
    val entryStatus by viewModel.entryStatus.collectAsState()

    // This handler is always enabled, so a system back press while this screen is shown goes
    // through onBack.
    BackHandler { onBack() }

    // The effect is keyed on contentType, so loadContent runs on the first composition and again
    // each time the caller passes a different type.
    LaunchedEffect(contentType) {
        viewModel.loadContent(contentType)
    }

    // Restore the grid at the position the view model remembered
    val gridState = rememberLazyGridState(viewModel.scrollIndex, viewModel.scrollOffset)

    // The Unit key means the effect is set up once and disposed only when the screen leaves
    // composition. The index and offset read at that moment become the values
    // rememberLazyGridState receives the next time the screen is built.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.saveScrollPosition(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
        }
    }

    // Kept with remember, so the flag survives recomposition but starts as true again when the
    // screen re-enters composition.
    var isFirstSourceEmission by remember { mutableStateOf(true) }

    // Jump back to the top when the source changes, but not on the first composition
    LaunchedEffect(selectedSource) {
        // The first run of this effect sees the source that was already selected, so it is
        // skipped. Without the skip, returning to the screen would scroll to item 0 and throw away
        // the restored position.
        if (isFirstSourceEmission) {
            isFirstSourceEmission = false
        } else {
            gridState.scrollToItem(0)
        }
    }

    // derivedStateOf makes isScrolling change only when the boolean actually flips, not on every
    // frame of a scroll.
    val isScrolling by remember { derivedStateOf { gridState.isScrollInProgress } }

    // The view model gets one call when scrolling starts and one when it stops.
    LaunchedEffect(isScrolling) {
        viewModel.onScrollingChanged(isScrolling)
    }

    // The effect restarts whenever the first visible index, the number of visible items or the
    // entries list changes. For example, scrolling to show items 12 to 29 passes 12, 18 and the
    // current list.
    LaunchedEffect(gridState.firstVisibleItemIndex, gridState.layoutInfo.visibleItemsInfo.size, entries) {
        viewModel.onVisibleItemsChanged(
            gridState.firstVisibleItemIndex,
            gridState.layoutInfo.visibleItemsInfo.size,
            entries
        )
    }

    // translate runs linearly from 0 to 1000 px every 1200 ms and then jumps back to 0. The
    // gradient covers the 200 px ending at translate; at 500 it spans x = 300 to 500, with the
    // lighter middle colour at 400.
    val shimmerTransition = rememberInfiniteTransition(label = "shimmer")
    val shimmerTranslate by shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer_translate"
    )
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            ColorPalette.DarkGray,
            ColorPalette.DarkGray.copy(alpha = 0.5f),
            ColorPalette.DarkGray
        ),
        start = Offset(shimmerTranslate - 200f, 0f),
        end = Offset(shimmerTranslate, 0f)
    )

    // Any value other than "SERIES", including an unknown type, gets the movies title.
    val title = if (contentType == "SERIES") "All Shows" else "All Movies"

    Box(
        modifier = modifier.fillMaxSize().background(ColorPalette.Black)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 58.dp, vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back button
                Surface(
                    onClick = onBack,
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = ColorPalette.DarkGray,
                        focusedContainerColor = ColorPalette.FocusBlue.copy(alpha = 0.3f)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f)
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = ColorPalette.White,
                        modifier = Modifier.padding(12.dp)
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = title,
                    color = ColorPalette.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Source selector chips
            Row(
                modifier = Modifier.fillMaxWidth().focusGroup().padding(horizontal = 58.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // One chip is drawn for each PlaylistType constant, in declaration order. Focused
                // and unfocused colours are the same, so the 2 dp border is the only sign of
                // focus, and blue fill marks the selected source.
                PlaylistType.entries.forEach { source ->
                    val isSelected = selectedSource == source
                    Surface(
                        onClick = { viewModel.selectSource(source) },
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = if (isSelected) ColorPalette.FocusBlue else ColorPalette.DarkGray,
                            focusedContainerColor = if (isSelected) ColorPalette.FocusBlue else ColorPalette.DarkGray
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                        border = ClickableSurfaceDefaults.border(
                            focusedBorder = Border(
                                border = BorderStroke(2.dp, ColorPalette.FocusBlue),
                                shape = RoundedCornerShape(20.dp)
                            )
                        )
                    ) {
                        // The label is the enum constant's name exactly as declared.
                        Text(
                            text = source.name,
                            color = ColorPalette.White,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
                        )
                    }
                }
            }

            // The placeholder grid gets its own default state, so gridState is bound only to the
            // entries grid and the placeholders never change the saved position.
            if (isLoading) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 58.dp, top = 8.dp, end = 58.dp, bottom = 108.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Twelve placeholders fill two rows of the six fixed columns.
                    items(12) {
                        ShimmerPlaceholder(brush = shimmerBrush)
                    }
                }
            } else {
                // Spacing and padding match the placeholder grid, so cards appear in the same
                // places the shimmer boxes held.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(start = 58.dp, top = 8.dp, end = 58.dp, bottom = 108.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Every card receives the same userInfo, details, status and shimmer brush,
                    // and a click sends back the entry the card was built for.
                    items(entries) { entry ->
                        CommonComposables.CardContent(
                            entry = entry,
                            selectedSource = selectedSource,
                            userInfo = userInfo,
                            details = entryDetails,
                            status = entryStatus,
                            shimmerBrush = shimmerBrush,
                            onClick = { onItemClick(entry) }
                        )
                    }
                }
            }
        }
    }
}
