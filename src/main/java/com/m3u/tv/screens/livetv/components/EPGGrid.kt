/*
 * Draws a TV programme guide: a channel list on the left and, for each channel, a row of programme
 * blocks placed by time. D-pad keys move a focus cursor that is kept as a row index plus a time in
 * milliseconds. EPGGrid owns that cursor, turns key presses into new cursor values through progAt,
 * prevProg and nextProg, and reports each change through onFocusStateChanged and onFocusedChanged.
 * Vertical scrolling of the programme list is copied into the channel column, while every
 * EPGProgrammeRow scrolls horizontally on the one shared ScrollState, so all rows move together.
 * EPGProgrammeRow maps times to x offsets with dpPerMinute over a fixed 240-minute window that
 * starts at timeWindowStartMs.
 */
package com.m3u.tv.screens.livetv.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.utils.progress

/**
 * Width of the left channel column; EPGChannelItem uses the same value so each item fills the
 * column.
 */
private val CHANNEL_COL_WIDTH = 200.dp
/**
 * Shared by channel items and programme rows; because both have this height, the channel column
 * can mirror the programme list by index and pixel offset.
 */
private val ROW_HEIGHT = 56.dp

// Spacing constants
private val BLOCK_GAP = 2.dp
private val BLOCK_CORNER = 4.dp
/**
 * Background behind the whole grid.
 */
private val GRID_BG = Color(0xFF111114)

// Programme block colors
private val BLOCK_BG = Color(0xFF2A2A2A)
/**
 * Fill for a block whose time span contains the current time.
 */
private val BLOCK_CURRENT_BG = Color(0xFF3A1A1A) // Current programmes
private val BLOCK_FOCUSED_BORDER = Color(0xFFFFFFFF) // White border for the focused block
private val NO_INFO_BG = Color(0xFF222222)

/**
 * EPG grid (guide): a fixed channel column beside per-channel programme rows
 * that share one horizontal scroll state.
 */
@Composable
fun EPGGrid(
    channels: List<Channel>,
    programmesMap: Map<Int, List<Programme>>,
    scrollState: ScrollState,
    channelListState: LazyListState,
    timeWindowStartMs: Long,
    dpPerMinute: Dp,
    onChannelSelected: (Int) -> Unit,
    onFocusedChanged: (Channel, Programme?) -> Unit,
    onGridFocused: () -> Unit,
    onRequestShowSidebar: () -> Unit,
    onBackPressed: () -> Unit,
    loadingIds: Set<Int> = emptySet(),
    initialRowIndex: Int = 0,
    initialColTime: Long = 0L,
    onFocusStateChanged: (rowIndex: Int, colTime: Long) -> Unit = {_, _ -> },
    requester: FocusRequester? = null,
    modifier: Modifier = Modifier,
) {
    // Used to turn dpPerMinute into pixels for the horizontal auto-scroll.
    val density = LocalDensity.current
    // Read on each recomposition and passed to every row, so the current-programme colour and Live
    // labels update only when the grid recomposes.
    val nowMs = System.currentTimeMillis()

    // Shimmer brush for loading placeholders
    val shimmerTransition = rememberInfiniteTransition(label = "epgShimmer")
    // Runs from 0 to 1000 px over 1200 ms and then restarts; it is read during composition, so the
    // brush below is rebuilt as the value changes.
    val shimmerTranslate by shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "epgShimmer",
    )
    // A lighter band 200 px wide whose end sits at shimmerTranslate; at 600, for example, the
    // gradient spans x 400 to 600. Only rows whose ids are in loadingIds draw it.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            AppColors.cardBackground,
            AppColors.cardBackground.copy(alpha = 0.5f),
            AppColors.cardBackground,
        ),
        start = Offset(shimmerTranslate - 200f, 0f),
        end = Offset(shimmerTranslate, 0f),
    )

    // The channel column uses its own scroll state, synced with the grid's channelListState
    val channelColState = rememberLazyListState()
    // Keyed on Unit, so the collector starts once and runs as long as the grid stays in
    // composition.
    LaunchedEffect(Unit) {
        // Scroll position flows one way, from the programme list's state into channelColState;
        // since both lists use ROW_HEIGHT items, copying index and offset keeps each name beside
        // its row.
        snapshotFlow { channelListState.firstVisibleItemIndex to channelListState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                if (channelColState.firstVisibleItemIndex != index || channelColState.firstVisibleItemScrollOffset != offset) {
                    // The guard skips the scroll when the column is already at the same position.
                    channelColState.scrollToItem(index, offset)
                }
            }
    }

    // Internal focus tracking
    var focusedRowIndex by remember { mutableIntStateOf(initialRowIndex) }
    // Both cursor values are remembered, so later changes to initialRowIndex or initialColTime
    // have no effect; an initialColTime of zero means start at the window's left edge.
    var focusedColTime by remember { mutableLongStateOf(if (initialColTime != 0L) initialColTime else timeWindowStartMs) }

    // Update preview when focus changes
    LaunchedEffect(focusedRowIndex, focusedColTime) {
        // Reported before the channel lookup, so the caller hears every cursor change even when
        // the row index is outside channels.
        onFocusStateChanged(focusedRowIndex, focusedColTime)
        val channel = channels.getOrNull(focusedRowIndex) ?: return@LaunchedEffect
        val progs = programmesMap[channel.id].orEmpty()
        // Both bounds are inclusive, so a time equal to one programme's end and the next one's
        // start matches whichever comes first in the list. When nothing covers the time, null is
        // passed, for example for a channel with no guide data.
        val prog = progs.firstOrNull { it.start <= focusedColTime && focusedColTime <= it.end }
        onFocusedChanged(channel, prog)
    }

    // Auto-scroll vertically when focused row changes
    LaunchedEffect(focusedRowIndex) {
        // Scrolls so the focused row becomes the first visible item; the coercion guards against a
        // negative initialRowIndex.
        channelListState.animateScrollToItem(focusedRowIndex.coerceAtLeast(0))
    }

    // Auto-scroll horizontally when focused column changes
    LaunchedEffect(focusedColTime) {
        // Minutes from the window start to the cursor; for example, 90 minutes at 8 px per minute
        // gives 720 px and a scroll target of 320 px. A cursor before the window start gives a
        // negative value, which is clamped to 0 below.
        val offsetMin = (focusedColTime - timeWindowStartMs) / 60000f
        val progPx = offsetMin * with(density) { dpPerMinute.toPx() }
        // Buffer to ensure the focused block isn't right at the very edge
        val targetScroll = (progPx - 400f).coerceAtLeast(0f).toInt()
        // This is the shared scrollState, so every row moves.
        scrollState.animateScrollTo(targetScroll)
    }

    // Keys are handled in onPreviewKeyEvent on this focusable box, so arrows are seen before any
    // child handling. Only KeyDown events count, and every listed key is consumed even when the
    // cursor cannot move.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(GRID_BG)
            .onPreviewKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                when (event.key) {
                    Key.DirectionLeft -> {
                        // Finds the latest programme ending at or before the cursor. Because the
                        // cursor usually sits on a programme's start, this picks the block just
                        // before it; a cursor at 10:00 picks 9:00 to 10:00.
                        val prev = prevProg(channels, programmesMap, focusedRowIndex, focusedColTime)
                        // No earlier programme on this row, or no guide data, means left leaves
                        // the grid, so the sidebar is asked for instead.
                        if (prev == null) {
                            onRequestShowSidebar()
                        } else {
                            focusedColTime = prev.start
                        }
                        true
                    }
                    Key.DirectionRight -> {
                        // The +1 ms leaves out the programme that starts exactly at the cursor, so
                        // from a block starting at 10:00 the cursor moves to the next later start,
                        // such as 11:00. On the last programme nothing changes, but the key is
                        // still consumed.
                        val next = nextProg(channels, programmesMap, focusedRowIndex, focusedColTime + 1)
                        if (next != null) focusedColTime = next.start
                        true
                    }
                    Key.DirectionUp -> {
                        if (focusedRowIndex > 0) {
                            // The row changes first, so the time lookup below uses the new row.
                            focusedRowIndex--
                            // Keep time, but snap to program start if moving to different row
                            val prevProg = progAt(channels, programmesMap, focusedRowIndex, focusedColTime)
                            // The time is kept when the new row has no programme covering it, so
                            // moving back returns to the same time.
                            if (prevProg != null) focusedColTime = prevProg.start
                        }
                        true
                    }
                    Key.DirectionDown -> {
                        // Bounds check; with an empty channel list, size - 1 is -1, so down does
                        // nothing.
                        if (focusedRowIndex < channels.size - 1) {
                            focusedRowIndex++
                            val nextProg = progAt(channels, programmesMap, focusedRowIndex, focusedColTime)
                            if (nextProg != null) focusedColTime = nextProg.start
                        }
                        true
                    }
                    Key.DirectionCenter, Key.Enter -> {
                        // Sends the channel id, not the row index.
                        channels.getOrNull(focusedRowIndex)?.let { onChannelSelected(it.id) }
                        true
                    }
                    Key.Back, Key.Escape -> {
                        onBackPressed()
                        true
                    }
                    else -> false
                }
            }
            .onFocusChanged { if (it.hasFocus) onGridFocused() }
            .then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
            .focusable()
    ) {
        // Two LazyColumns side by side: fixed-width channel names, then programme rows taking the
        // remaining width.
        Row(modifier = Modifier.fillMaxSize()) {
            // ── Channel Column ──
            LazyColumn(
                state = channelColState,
                modifier = Modifier
                    .width(CHANNEL_COL_WIDTH)
                    .fillMaxHeight()
                    .background(Color(0xFF0E0E12))
            ) {
                // Channel ids serve as lazy keys, so they must be unique within channels; index is
                // the zero-based position shown as the row number.
                itemsIndexed(channels, key = { _, c -> c.id }) { index, channel ->
                    EPGChannelItem(channel, index, isFocused = index == focusedRowIndex)
                }
            }

            // ── Programme Grid Area ──
            LazyColumn(
                state = channelListState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                // Keys follow the channel id plus an offset; as in the channel column, duplicate
                // ids would collide.
                itemsIndexed(channels, key = { _, c -> c.id + 100000 }) { index, channel ->
                    val progs = programmesMap[channel.id].orEmpty()

                    // Each row receives the focus state as plain values and draws its highlight
                    // from them; rows hold no focus of their own.
                    EPGProgrammeRow(
                        programmes = progs,
                        scrollState = scrollState,
                        timeWindowStartMs = timeWindowStartMs,
                        dpPerMinute = dpPerMinute,
                        isFocusedRow = index == focusedRowIndex,
                        focusedColTime = focusedColTime,
                        currentTimeMs = nowMs,
                        isLoading = channel.id in loadingIds,
                        shimmerBrush = shimmerBrush,
                    )
                }
            }
        }
    }
}

/**
 * Returns the programme on the given row whose inclusive span contains timeMs. Returns null when
 * the row index is out of range, the channel has no list, or no programme covers the time.
 */
private fun progAt(channels: List<Channel>, programmes: Map<Int, List<Programme>>, rowIndex: Int, timeMs: Long): Programme? {
    val ch = channels.getOrNull(rowIndex) ?: return null
    val list = programmes[ch.id] ?: return null
    return list.firstOrNull { it.start <= timeMs && timeMs <= it.end }
}

// Latest-ending programme that ends at or before timeMs
private fun prevProg(channels: List<Channel>, programmes: Map<Int, List<Programme>>, rowIndex: Int, timeMs: Long): Programme? {
    val ch = channels.getOrNull(rowIndex) ?: return null
    val list = programmes[ch.id] ?: return null
    // Scans the whole list, so list order does not matter; returns null when every programme ends
    // after timeMs.
    return list.filter { it.end <= timeMs }.maxByOrNull { it.end }
}

// Earliest-starting programme that starts at or after timeMs
private fun nextProg(channels: List<Channel>, programmes: Map<Int, List<Programme>>, rowIndex: Int, timeMs: Long): Programme? {
    val ch = channels.getOrNull(rowIndex) ?: return null
    val list = programmes[ch.id] ?: return null
    // Also independent of list order; returns null when every programme starts before timeMs.
    return list.filter { it.start >= timeMs }.minByOrNull { it.start }
}

// ─────────────────────────────────────────────────────────────────────────────
// Channel Column Item
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun EPGChannelItem(
    channel: Channel,
    index: Int,
    isFocused: Boolean,
) {
    // The focused item gets a light border and a darker fill; focus here is only the index
    // comparison made by the grid, not Compose focus.
    Row(
        modifier = Modifier
            .width(CHANNEL_COL_WIDTH)
            .height(ROW_HEIGHT)
            .then(
                if (isFocused) Modifier.border(1.dp, Color(0xFFCCCCCC), RoundedCornerShape(4.dp))
                else Modifier
            )
            .background(if (isFocused) Color(0xFF1E1E22) else Color.Transparent)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Zero-based position in channels, not a channel number.
        Text(
            text = "$index",
            modifier = Modifier.width(24.dp),
            color = Color(0xFF666666),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )

        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFF1A1A1A)),
            contentAlignment = Alignment.Center
        ) {
            // A null or empty cover falls back to the title's first letter in upper case; an empty
            // title leaves this box blank.
            if (!channel.cover.isNullOrEmpty()) {
                val ctx = LocalContext.current
                val imgReq = ImageRequest.Builder(ctx)
                    .data(channel.cover)
                    .crossfade(true)
                    .build()
                AsyncImage(
                    model = imgReq,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(2.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                Text(
                    text = channel.title.take(1).uppercase(), 
                    color = Color.White.copy(alpha = 0.3f), 
                    fontSize = 14.sp, 
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Takes the remaining width and ellipsizes on a single line.
        Text(
            text = channel.title,
            modifier = Modifier.weight(1f),
            color = AppColors.white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Per-Channel Programme Row
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun EPGProgrammeRow(
    programmes: List<Programme>,
    scrollState: ScrollState,
    timeWindowStartMs: Long,
    dpPerMinute: Dp,
    isFocusedRow: Boolean,
    focusedColTime: Long,
    currentTimeMs: Long,
    isLoading: Boolean = false,
    shimmerBrush: Brush? = null,
) {
    // The window is fixed at four hours, and both the grid width and block placement derive from
    // it; the horizontal auto-scroll in EPGGrid uses dpPerMinute alone.
    val WINDOW_MINUTES = 240
    val nowMs = currentTimeMs
    val density = LocalDensity.current
    val pxPerMinute = with(density) { dpPerMinute.toPx() }
    // At 8 px per minute, for example, the content is 1920 px wide whatever programmes exist.
    val gridWidth = with(density) { (WINDOW_MINUTES * pxPerMinute).toDp() }
    val windowEndMs = timeWindowStartMs + WINDOW_MINUTES * 60_000L

    // Each row has its own horizontalScroll on the shared ScrollState, so scrolling one row moves
    // every row by the same amount.
    Box(
        modifier = Modifier
            .height(ROW_HEIGHT)
            .horizontalScroll(scrollState)
    ) {
        // requiredWidth keeps the full four-hour width even though the parent viewport is
        // narrower, which gives the scroll room to travel.
        Box(
            modifier = Modifier
                .requiredWidth(gridWidth)
                .fillMaxHeight()
        ) {
            // Loading takes precedence over existing programmes, but placeholders are drawn only
            // when a brush is also supplied.
            if (isLoading && shimmerBrush != null) {
                val blockWidth = with(density) { (30 * pxPerMinute).toDp() }
                // Eight 30-minute slots cover the 240-minute window. Each block starts at i times
                // 30 minutes in pixels and is BLOCK_GAP narrower, so a gap shows between
                // neighbours.
                repeat(8) { i ->
                    val gx = with(density) { (i * 30 * 60_000L + (timeWindowStartMs - timeWindowStartMs)).let { it / 60_000f * pxPerMinute }.toDp() }
                    val bw = blockWidth - BLOCK_GAP
                    Box(
                        modifier = Modifier
                            .offset(x = gx)
                            .width(bw)
                            .height(ROW_HEIGHT - 4.dp)
                            .background(shimmerBrush, RoundedCornerShape(BLOCK_CORNER))
                    )
                }
            } else if (programmes.isEmpty()) {
                // Placeholder "No information" blocks
                val blockWidth = with(density) { (30 * pxPerMinute).toDp() }
                // Same eight-slot layout as the loading state, shown when the channel has no
                // programmes at all.
                repeat(8) { i ->
                    val gx = with(density) { ((timeWindowStartMs + i * 30 * 60_000L) - timeWindowStartMs).let { it / 60_000f * pxPerMinute }.toDp() }
                    val bw = blockWidth - BLOCK_GAP
                    Box(
                        modifier = Modifier
                            .offset(x = gx)
                            .width(bw)
                            .height(ROW_HEIGHT - 4.dp)
                            .background(NO_INFO_BG, RoundedCornerShape(BLOCK_CORNER)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            "No information", modifier = Modifier.padding(horizontal = 8.dp),
                            color = Color(0xFF555555), fontSize = 11.sp, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
                        )
                    }
                }
            } else {
                // Each block is placed by time with an offset inside a Box, so list order does not
                // matter and overlapping spans draw over each other in list order.
                programmes.forEach { prog ->
                    val clippedStart = prog.start.coerceAtLeast(timeWindowStartMs)
                    // Trims the programme to the window; one that began 30 minutes before the
                    // window start, for example, is drawn from x 0.
                    val clippedEnd = prog.end.coerceAtMost(windowEndMs)
                    // Skips programmes wholly outside the window, including any that end exactly
                    // at its start.
                    if (clippedEnd <= clippedStart) return@forEach

                    // Width has a 48dp minimum, so a 5-minute programme at 4dp per minute (20dp)
                    // draws at 48dp and can overlap the next block.
                    val blockWidthDp = with(density) { ((clippedEnd - clippedStart) / 60_000f * pxPerMinute).toDp() }.coerceAtLeast(48.dp)
                    val blockStartXDp = with(density) { ((clippedStart - timeWindowStartMs) / 60_000f * pxPerMinute).toDp() }

                    // Uses the unclipped times, inclusive at both ends.
                    val isCurrent = nowMs in prog.start..prog.end
                    // Only the focused row outlines a block, and the match against the cursor uses
                    // inclusive bounds, as progAt does.
                    val isFocusedCol = isFocusedRow && focusedColTime in prog.start..prog.end

                    val bgColor = if (isCurrent) BLOCK_CURRENT_BG else BLOCK_BG
                    val borderModifier = if (isFocusedCol) Modifier.border(2.dp, BLOCK_FOCUSED_BORDER, RoundedCornerShape(BLOCK_CORNER)) else Modifier

                    // The bar is the block width times prog.progress, drawn 2dp tall along the
                    // block's bottom.
                    val progressModifier = if (isCurrent) {
                        val progress = prog.progress
                        // Progress bar along the bottom edge of the current programme
                        Modifier.drawBehind {
                            val barHeight = 2.dp.toPx()
                            drawRect(
                                color = AppColors.red,
                                topLeft = Offset(0f, size.height - barHeight),
                                size = Size(size.width * progress, barHeight),
                            )
                        }
                    } else Modifier

                    // The border comes before the clip, so the clip does not cut it off; the
                    // progress bar draws after the background and under the text. Blocks sit at
                    // the top of the ROW_HEIGHT box, leaving 4dp free below.
                    Box(
                        modifier = Modifier
                            .offset(x = blockStartXDp)
                            .width(blockWidthDp - BLOCK_GAP)
                            .height(ROW_HEIGHT - 4.dp)
                            .then(borderModifier)
                            .clip(RoundedCornerShape(BLOCK_CORNER))
                            .background(bgColor)
                            .then(progressModifier),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = prog.title,
                                modifier = Modifier.weight(1f),
                                color = if (isFocusedCol) AppColors.white else AppColors.textGray,
                                fontSize = 11.sp,
                                fontWeight = if (isFocusedCol) FontWeight.Bold else FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                            // A Live badge follows the title for programmes whose span contains
                            // the current time.
                            if (isCurrent) {
                                Spacer(Modifier.width(4.dp))
                                Text("Live", color = AppColors.red, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }
        }
    }
}
