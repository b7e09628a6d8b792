/*
 * Renders a remote-driven programme guide: a channel column next to a grid in which each row lays
 * one channel's programmes along a 240-minute axis that begins at now. EpgGuide owns the
 * selection, made of a channel index and a focus time. It changes that selection from D-pad key
 * presses and feeds it to every row, to the vertical scroll of the grid and to the horizontal
 * ScrollState shared by all rows. findCurrentProgramme maps a channel index and a time to a
 * programme, and serves both for reporting the selection through callbacks and for stepping left
 * or right between programmes. The channel column copies the grid's scroll position so both lists
 * stay row-aligned.
 */
package app.channel.ui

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
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.PixelsPerMinute
import app.theme.ShimmerColor
import app.theme.TextMuted
import app.theme.TextPrimary
import app.theme.TextSecondary
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme

val channelColumnWidth = 200.dp
/**
 * Used as the height of both the channel cards and the timeline rows; the sidebar sync in EpgGuide
 * copies item index and pixel offset from the grid, which only lines up because both lists share
 * this item height.
 */
val rowHeight = 56.dp
/**
 * Subtracted from every block's width so neighbouring blocks on a row leave a visible gap between
 * them.
 */
val lineOffset = 2.dp
val smallPadding = 4.dp

val surfaceColor = Color(0xFF111114)
val programmeColor = Color(0xFF2A2A2A)
val liveProgrammeColor = Color(0xFF3A1A1A)
val selectedColor = Color(0xFFFFFFFF)
val placeholderColor = Color(0xFF222222)

/**
 * Returns the first programme, in list order, of the channel at channelIndex whose start and end
 * bracket now inclusively. It returns null when the index is out of range, when the channel id has
 * no entry in the map, or when nothing covers that time. Because both ends are inclusive, a time
 * equal to one programme's end and the next one's start matches whichever comes first in the list.
 */
fun findCurrentProgramme(
    channels: List<Channel>,
    programmesByChannel: Map<String, List<Programme>>,
    channelIndex: Int,
    now: Long
): Programme? {
    return channels.getOrNull(channelIndex)?.let { channel ->
        programmesByChannel[channel.id]?.firstOrNull { p ->
            now <= p.end && p.start <= now
        }
    }
}

@Composable
fun ProgrammeTimeline(
    programmes: List<Programme>,
    hScroll: ScrollState,
    now: Long,
    hasFocused: Boolean,
    focusedTime: Long,
    currentTime: Long,
    isLoading: Boolean,
    shimmerBrush: Brush?
) {
    // Horizontal positions come from elapsed minutes times PixelsPerMinute in pixels, converted
    // back to dp, so a block's offset and width scale the same way on every screen density.
    val density = LocalDensity.current
    val totalMinutes = 240f
    val totalWidthDp = with(density) { (PixelsPerMinute.toPx() * totalMinutes).toDp() }
    // End of the visible window, 240 minutes after now; programme blocks are clamped to the range
    // from now to totalEnd.
    val totalEnd = now + (60_000L * totalMinutes).toLong()

    // Scrolling is disabled for touch; the shared hScroll is moved only by EpgGuide, so all rows
    // pan together.
    Box(
        modifier = Modifier
            .height(rowHeight)
            .horizontalScroll(hScroll, enabled = false)
    ) {
        // The inner box is 240 minutes wide in pixels, which sets how far hScroll can travel
        // beyond the visible width.
        Box(modifier = Modifier.width(totalWidthDp).fillMaxHeight()) {
            // Loading wins over empty: a loading channel shows the shimmer even with no programmes
            // yet. The shimmer branch also needs a non-null brush, otherwise the later branches
            // apply.
            when {
                // Shimmer
                isLoading && shimmerBrush != null -> {
                    // Eight 30-minute blocks, block i starting i × 30 minutes after now, fill
                    // exactly the 240-minute window (8 × 30 = 240).
                    repeat(8) { i ->
                        val leftOffsetDp = with(density) {
                            (PixelsPerMinute.toPx() * ((i * 30 * 60_000L + now - now) / 60_000f)).toDp()
                        }
                        val widthDp = with(density) {
                            (PixelsPerMinute.toPx() * 30f).toDp()
                        }
                        Box(
                            modifier = Modifier
                                .offset(x = leftOffsetDp)
                                .width(widthDp - lineOffset)
                                .height(rowHeight - 4.dp)
                                .background(shimmerBrush, RoundedCornerShape(smallPadding))
                        )
                    }
                }

                // Placeholder
                programmes.isEmpty() -> {
                    // Same 8 × 30-minute layout as the shimmer, so a channel with no programmes
                    // still shows a full row of labelled blocks.
                    repeat(8) { i ->
                        val leftOffsetDp = with(density) {
                            (PixelsPerMinute.toPx() * ((i * 30 * 60_000L + now - now) / 60_000f)).toDp()
                        }
                        val widthDp = with(density) {
                            (PixelsPerMinute.toPx() * 30f).toDp()
                        }
                        Box(
                            modifier = Modifier
                                .offset(x = leftOffsetDp)
                                .width(widthDp - lineOffset)
                                .height(rowHeight - 4.dp)
                                .background(placeholderColor, RoundedCornerShape(smallPadding)),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Text(
                                text = "No information",
                                fontSize = 11.sp,
                                color = Color(0xFF555555),
                                modifier = Modifier.padding(horizontal = 8.dp),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // Programme
                else -> {
                    programmes.forEach { programme ->
                        val start = if (programme.start < now) now else programme.start
                        val end = if (programme.end > totalEnd) totalEnd else programme.end
                        // Skips programmes that end at or before now or start at or after
                        // totalEnd, where clamping leaves no positive span.
                        if (end <= start) return@forEach

                        val leftMinutes = (start - now) / 60_000f
                        val durationMinutes = (end - start) / 60_000f
                        // Short programmes are widened to at least 48 dp, so a 5-minute block
                        // still takes 48 dp and can reach past the start of the block after it.
                        val widthDp = with(density) {
                            (PixelsPerMinute.toPx() * durationMinutes).toDp()
                        }.coerceAtLeast(48.dp)

                        val leftOffsetDp = with(density) {
                            (PixelsPerMinute.toPx() * leftMinutes).toDp()
                        }

                        // Liveness and focus test the programme's full, unclamped bounds,
                        // inclusive at both ends. Only the selected row, where hasFocused is true,
                        // can show a focused block.
                        val isLive = currentTime in programme.start..programme.end
                        val isFocused = hasFocused && focusedTime in programme.start..programme.end

                        val backgroundColor = if (isLive) liveProgrammeColor else programmeColor
                        val borderModifier = if (isFocused) {
                            Modifier.border(2.dp, selectedColor, RoundedCornerShape(smallPadding))
                        } else Modifier

                        // Progress of the live programme, measured against the wall clock
                        val progressModifier = if (isLive) {
                            // Progress is computed from the clock each time the row composes, not
                            // from currentTime. For a 60-minute programme read 15 minutes after
                            // its start, elapsed divided by total is 15/60 = 0.25, so the bar
                            // covers a quarter of the block's width.
                            val nowMillis = System.currentTimeMillis()
                            val progress = if (nowMillis < programme.start) 0f
                            else if (nowMillis > programme.end) 1f
                            else {
                                val total = programme.end - programme.start
                                val elapsed = nowMillis - programme.start
                                (elapsed.toFloat() / total).coerceIn(0f, 1f)
                            }
                            // Draws a translucent green rectangle behind the content, from the
                            // left edge to progress × width, at full height.
                            Modifier.drawWithCache {
                                onDrawBehind {
                                    val barWidth = size.width * progress
                                    drawRect(
                                        color = Color.Green.copy(alpha = 0.3f),
                                        topLeft = Offset(0f, 0f),
                                        size = androidx.compose.ui.geometry.Size(barWidth, size.height)
                                    )
                                }
                            }
                        } else Modifier

                        // The border comes before the clip, so it is not cut by it; background and
                        // progress bar come after the clip and stay inside the rounded shape.
                        Box(
                            modifier = Modifier
                                .offset(x = leftOffsetDp)
                                .width(widthDp - lineOffset)
                                .height(rowHeight - 4.dp)
                                .then(borderModifier)
                                .clip(RoundedCornerShape(smallPadding))
                                .background(backgroundColor)
                                .then(progressModifier),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Content
                            Row(
                                modifier = Modifier.padding(horizontal = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The title takes the remaining space without filling it, so the
                                // Live tag sits right after a short title and the title is
                                // ellipsised first when space runs out.
                                Text(
                                    text = programme.title,
                                    fontSize = 11.sp,
                                    fontWeight = if (isFocused) FontWeight.Bold else FontWeight.Normal,
                                    color = if (isFocused) TextPrimary else TextSecondary,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier.weight(1f, fill = false)
                                )
                                if (isLive) {
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        "Live",
                                        fontSize = 9.sp,
                                        color = TextMuted,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One sidebar row: the 1-based channel number, a 32 dp logo box and the title. A selected card
 * gets a light border and a darker background.
 */
@Composable
fun ChannelCard(
    channel: Channel,
    channelNumber: Int,
    isSelected: Boolean
) {
    Row(
        modifier = Modifier
            .width(channelColumnWidth)
            .height(rowHeight)
            .then(
                if (isSelected) Modifier.border(
                    1.dp,
                    Color(0xFFCCCCCC),
                    RoundedCornerShape(4.dp)
                ) else Modifier
            )
            .background(if (isSelected) Color(0xFF1E1E22) else Color.Transparent)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = channelNumber.toString(),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF666666),
            modifier = Modifier.width(24.dp)
        )
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFF1A1A1A)),
            contentAlignment = Alignment.Center
        ) {
            // A null or empty cover falls back to the title's first character in upper case.
            // Otherwise the image is requested at 64 × 64 pixels and fitted inside the box with 2
            // dp padding.
            channel.cover?.takeIf { it.isNotEmpty() }?.let { url ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .crossfade(true)
                        .size(64, 64)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(2.dp),
                    contentScale = ContentScale.Fit
                )
            } ?: run {
                Text(
                    text = channel.title.take(1).uppercase(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White.copy(alpha = 0.3f)
                )
            }
        }
        Text(
            text = channel.title,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = TextPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Hosts the guide and its selection state. Keys change selectedIndex and focusedTime. Effects then
 * scroll gridState to the selected row, scroll hScroll to the focus time and report the selection
 * through the callbacks.
 */
@Composable
fun EpgGuide(
    channels: List<Channel>,
    programmesByChannel: Map<String, List<Programme>>,
    hScroll: ScrollState,
    gridState: LazyListState,
    now: Long,
    onChannelPlay: (Channel) -> Unit,
    onProgrammeSelect: (Channel, Programme?) -> Unit,
    onFocused: () -> Unit,
    onNavigateUp: () -> Unit,
    onNavigateDown: () -> Unit,
    loadingChannelIds: Set<String>,
    initialIndex: Int,
    initialFocusedTime: Long,
    onSelectionChange: (Int, Long) -> Unit,
    focusRequester: FocusRequester?,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Read at each composition of EpgGuide and passed to every row as the reference for liveness,
    // so live marking changes only when EpgGuide recomposes.
    val currentTime = System.currentTimeMillis()

    // shimmerOffset runs linearly from 0 to 1000 every 1200 ms and restarts. The gradient spans
    // the 200 pixels ending at that offset, so a lighter band sweeps left to right in each shimmer
    // block's own drawing area.
    val shimmerTransition = rememberInfiniteTransition(label = "epgShimmer")
    val shimmerOffset by shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "epgShimmer"
    )

    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            ShimmerColor,
            ShimmerColor.copy(alpha = 0.5f),
            ShimmerColor
        ),
        start = Offset(shimmerOffset - 200f, 0f),
        end = Offset(shimmerOffset, 0f)
    )

    // Belongs to the sidebar only; the user cannot scroll it, and it only follows gridState.
    val listState = rememberLazyListState()

    // Keep the channel column aligned with the programme rows
    LaunchedEffect(Unit) {
        // snapshotFlow emits whenever the grid's first visible item or its offset changes. Each
        // pair is applied to the sidebar with scrollToItem, so the columns move in step. The
        // effect key is Unit, so one collector lives as long as the composable.
        snapshotFlow { gridState.firstVisibleItemIndex to gridState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                listState.scrollToItem(index, offset)
            }
    }

    // Both values are remembered, so initialIndex and initialFocusedTime only seed the state on
    // first composition; later changes to those arguments do not reset it.
    var selectedIndex by remember { mutableIntStateOf(initialIndex) }
    var focusedTime by remember {
        // Zero means no saved time, so focus then starts at now.
        mutableLongStateOf(if (initialFocusedTime != 0L) initialFocusedTime else now)
    }

    // Runs whenever the selected channel, focus time, channel list or programmes change, and at
    // first composition. It reports the programme at the focus time, which may be null, and then
    // the selection itself, so it can be restored through initialIndex and initialFocusedTime.
    LaunchedEffect(selectedIndex, focusedTime, channels, programmesByChannel) {
        // With no channels or an index past the end, nothing is reported.
        val channel = channels.getOrNull(selectedIndex) ?: return@LaunchedEffect
        onProgrammeSelect(
            channel,
            findCurrentProgramme(channels, programmesByChannel, selectedIndex, focusedTime)
        )
        onSelectionChange(selectedIndex, focusedTime)
    }

    // Scrolls the grid toward the selected row as far as the list allows; the sidebar then follows
    // through the snapshotFlow sync above.
    LaunchedEffect(selectedIndex) {
        gridState.animateScrollToItem(selectedIndex)
    }

    LaunchedEffect(focusedTime) {
        // The target is the focus time's distance from now in pixels. For example, a focus 90
        // minutes after now with PixelsPerMinute at 8 px gives 720 px.
        val minutes = (focusedTime - now) / 60_000f
        val targetPx = with(density) { (PixelsPerMinute.toPx() * minutes).toInt() }
        hScroll.animateScrollTo(targetPx)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor)
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // Returning true consumes the event. Keys not listed return false, so they stay
                // available to other handlers.
                when (event.key) {
                    Key.DirectionUp -> {
                        // At the first row, Up hands navigation to the caller instead of moving;
                        // at the last row, Down does the same. With an empty list lastIndex is -1,
                        // so Down always calls onNavigateDown.
                        if (selectedIndex > 0) selectedIndex-- else onNavigateUp()
                        true
                    }
                    Key.DirectionDown -> {
                        if (selectedIndex < channels.lastIndex) selectedIndex++ else onNavigateDown()
                        true
                    }
                    Key.DirectionLeft -> {
                        val current = findCurrentProgramme(channels, programmesByChannel, selectedIndex, focusedTime)
                        // Left moves focus to 1 ms before the current programme's start, which
                        // falls inside the preceding programme when the two touch. With no
                        // programme at the focus time, it steps back 30 minutes.
                        focusedTime = current?.start?.minus(1) ?: (focusedTime - 30 * 60_000L)
                        true
                    }
                    Key.DirectionRight -> {
                        val current = findCurrentProgramme(channels, programmesByChannel, selectedIndex, focusedTime)
                        // Right moves focus to 1 ms past the current programme's end. Without the
                        // +1, the inclusive match in findCurrentProgramme would keep returning the
                        // same programme. A programme ending 60 minutes after now moves focus to
                        // 60 minutes plus 1 ms, inside the next programme if that one starts
                        // there.
                        focusedTime = current?.end?.plus(1) ?: (focusedTime + 30 * 60_000L)
                        true
                    }
                    Key.DirectionCenter, Key.Enter -> {
                        // Enter or the D-pad centre plays the selected channel, whatever the focus
                        // time.
                        channels.getOrNull(selectedIndex)?.let(onChannelPlay)
                        true
                    }
                    else -> false
                }
            }
            .onFocusChanged { if (it.isFocused) onFocused() }
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .focusable()
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Sidebar
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .width(channelColumnWidth)
                    .fillMaxHeight()
                    .background(Color(0xFF0E0E12)),
                userScrollEnabled = false
            ) {
                // Sidebar and grid are built from the same channel list with one item each, so
                // their item indexes correspond.
                itemsIndexed(channels) { index, channel ->
                    ChannelCard(
                        channel = channel,
                        channelNumber = index + 1,
                        isSelected = index == selectedIndex
                    )
                }
            }

            // Grid
            LazyColumn(
                state = gridState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                userScrollEnabled = false
            ) {
                // Timeline Rows
                itemsIndexed(channels) { index, channel ->
                    val programmes = programmesByChannel[channel.id].orEmpty()
                    // Every row gets the same focusedTime, but only the row at selectedIndex marks
                    // a focused block. A channel whose id is in loadingChannelIds shows the
                    // shimmer.
                    ProgrammeTimeline(
                        programmes = programmes,
                        hScroll = hScroll,
                        now = now,
                        hasFocused = index == selectedIndex,
                        focusedTime = focusedTime,
                        currentTime = currentTime,
                        isLoading = channel.id in loadingChannelIds,
                        shimmerBrush = shimmerBrush
                    )
                }
            }
        }
    }
}
