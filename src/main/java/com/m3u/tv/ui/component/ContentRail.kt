/*
 * Lays out channels for a TV screen as titled, horizontally scrolling lazy rows, in three variants
 * that share the same title styling and wrap each row in a focus group. ContentRail builds poster
 * cards from per-channel lookup maps keyed by channel id. It tracks whether focus sits anywhere in
 * its row, and asks one card, chosen by a clamped index, to take focus when that card is composed.
 * LiveChannelRail draws fixed-width live cards, calls a load-more callback as the last few items
 * compose, and can append a view-all card after the channels. BackdropRail only maps channels to
 * wide backdrop cards, with no focus index or scroll state passed in from outside.
 */
package com.m3u.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.m3u.core.foundation.components.AbsoluteSmoothCornerShape
import com.m3u.core.util.capitalizeWords
import com.m3u.data.database.model.Channel
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.ui.theme.ScreenSpacing

/**
 * A titled row of poster cards. The tmdb maps are looked up by channel id; a missing entry yields
 * null, or an empty genre list. With [onViewAllClick] the title becomes a focusable "View All"
 * target. The card at [focusedIndex] asks for focus when it first enters composition, so a rail
 * returned to restores the focus it had.
 */
@Composable
fun ContentRail(
    title: String,
    channels: List<Channel>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    tmdbMetadata: Map<Int, String?> = emptyMap(),
    tmdbRatings: Map<Int, Float> = emptyMap(),
    tmdbYears: Map<Int, Int> = emptyMap(),
    tmdbBackdrops: Map<Int, String?> = emptyMap(),
    tmdbOverviews: Map<Int, String?> = emptyMap(),
    tmdbGenres: Map<Int, List<String>> = emptyMap(),
    labelOf: ((Channel) -> String?)? = null,
    onViewAllClick: (() -> Unit)? = null,
    viewAllCount: Int = 0,
    startPadding: Dp = ScreenSpacing.contentRailHorizontalPadding,
    endPadding: Dp = ScreenSpacing.contentRailHorizontalPadding,
    itemSpacing: Dp = ScreenSpacing.contentRailItemSpacing,
    listState: LazyListState = rememberLazyListState(),
    focusedIndex: Int = -1,
    onItemFocused: ((Int) -> Unit)? = null,
    onItemClicked: ((Int) -> Unit)? = null,
) {
    // True while focus is on this row or any card inside it. The row's onFocusChanged sets it;
    // isFocused reads it, and so does each card through isRailFocused.
    var hasFocus by remember { mutableStateOf(false) }
    
    // Clamp the requested focus index into the list bounds
    val boundedFocusedIndex = when {
        // A negative index means no card should take focus; -1 never equals a real item index, so
        // no card matches.
        focusedIndex < 0 -> -1
        // An index past the end is pulled back to the last card, e.g. focusedIndex 12 with 10
        // channels gives 9. With an empty list this yields -1, so again no card matches.
        focusedIndex >= channels.size -> channels.size - 1
        else -> focusedIndex
    }
    
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // With a handler, the title sits inside a clickable Surface so the D-pad can land on it.
        // Otherwise the plain Text branch below draws the title with no focus target.
        if (onViewAllClick != null) {
            // focusedScale 1.0 keeps the header the same size when focused; focus shows only
            // through the tinted container, white text and the 1dp outline.
            Surface(
                onClick = { onViewAllClick() },
                modifier = Modifier.padding(ScreenSpacing.categoryTitlePadding()),
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(4.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    contentColor = Color(0xFFCCCCCC),
                    focusedContainerColor = Color(0xFF2A2121).copy(alpha = 0.3f),
                    focusedContentColor = Color.White,
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(1.dp, Color(0xFF6B5F60)),
                        shape = RoundedCornerShape(4.dp),
                    )
                ),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = title.capitalizeWords(),
                        style = MaterialTheme.typography.headlineSmall.copy(
                            fontSize = ScreenSpacing.categoryTitleSize,
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                    // The count suffix appears only for a positive count, e.g. viewAllCount 25
                    // shows "· View All (25)" and 0 shows the title alone.
                    if (viewAllCount > 0) {
                        Text(
                            text = "· View All ($viewAllCount)",
                            style = MaterialTheme.typography.headlineSmall.copy(
                                color = Color(0xFF999999),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light,
                            ),
                        )
                    }
                }
            }
        } else {
            // Uses the same outer padding and type size as the clickable header, but has no inner
            // 8dp/4dp padding and cannot take focus.
            Text(
                text = title.capitalizeWords(),
                modifier = Modifier.padding(ScreenSpacing.categoryTitlePadding()),
                color = Color(0xFFCCCCCC),
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontSize = ScreenSpacing.categoryTitleSize,
                    fontWeight = FontWeight.Normal,
                ),
            )
        }

        // focusState.hasFocus is also true when a child card holds focus, so hasFocus describes
        // the whole rail rather than the row node alone.
        LazyRow(
            modifier = Modifier
                .focusGroup()
                .onFocusChanged { focusState ->
                    hasFocus = focusState.hasFocus
                },
            state = listState,
            contentPadding = PaddingValues(
                start = startPadding,
                top = 8.dp,
                end = endPadding,
                bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // Items are keyed by channel id, so remembered per-item state such as the
            // FocusRequester follows its channel when the list changes. LazyRow requires these
            // keys to be unique, so two channels with the same id cannot share a rail.
            val items = channels
            items(
                count = items.size,
                key = { index -> items[index].id }
            ) { index ->
                val channel = items[index]
                // A card counts as focused only when it matches the index and the rail itself
                // holds focus. Focus that has moved to another rail therefore drops this card's
                // raised drawing order.
                val isFocused = index == boundedFocusedIndex && hasFocus
                
                // Each card gets its own requester, kept across recompositions for as long as the
                // item stays composed.
                val focusRequester = remember { FocusRequester() }
                // Only the card at the clamped index launches a request. LaunchedEffect(Unit) runs
                // when this branch enters composition and not on later recompositions, so the
                // request repeats only after the item scrolls out and back in or the branch turns
                // false and then true.
                if (boundedFocusedIndex == index) {
                    LaunchedEffect(Unit) {
                        // The card may not be attached yet; focusing is best effort.
                        try {
                            // An unattached requester throws; the catch drops the failure, leaving
                            // focus where it was, and nothing retries it.
                            focusRequester.requestFocus()
                        } catch (_: Exception) {
                        }
                    }
                }
                // The click reports the index before calling onChannelClick, so a caller can store
                // the position before it navigates. Each map lookup gives null for a missing id,
                // and genres fall back to an empty list.
                TvContentCard(
                    channel = channel,
                    posterUrl = tmdbMetadata[channel.id],
                    onClick = {
                        onItemClicked?.invoke(index)
                        onChannelClick(channel)
                    },
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .then(
                            if (isFocused) {
                                // Raising the z-index draws the focused card above its neighbours,
                                // so anything it draws beyond its own bounds is not covered by the
                                // next card.
                                Modifier.zIndex(1f)
                            } else {
                                // Unfocused cards keep the default drawing order, which follows
                                // their position in the row.
                                Modifier
                            }
                        ),
                    rating = tmdbRatings[channel.id],
                    year = tmdbYears[channel.id]?.takeIf { it > 0 },
                    label = labelOf?.invoke(channel),
                    isRailFocused = hasFocus,
                    backdropUrl = tmdbBackdrops[channel.id],
                    overview = tmdbOverviews[channel.id],
                    genres = tmdbGenres[channel.id] ?: emptyList(),
                    onFocused = { onItemFocused?.invoke(index) },
                )
            }
        }
    }
}

/**
 * Draws a poster-sized "View All" tile with the same width and aspect ratio as the content cards.
 * It shows a grey gradient, an arrow, a label and an optional count badge, and the whole tile is
 * clickable.
 */
@Composable
private fun ViewAllCard(
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    // The same shape is passed to the card and to its focused border, so the 3dp outline follows
    // the card's smoothed corners.
    val cardShape = AbsoluteSmoothCornerShape(8.dp, smoothnessAsPercent = 60)
    Column(
        modifier = modifier.width(ScreenSpacing.cardWidth)
    ) {
        // On focus the card grows to 1.1x and gains a 3dp outline; unfocused, it stays at scale
        // 1.0 with a transparent container.
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ScreenSpacing.cardAspectRatio)
                .focusRequester(focusRequester),
            shape = CardDefaults.shape(shape = cardShape),
            colors = CardDefaults.colors(
                containerColor = Color.Transparent,
            ),
            scale = CardDefaults.scale(
                scale = 1.0f,
                focusedScale = 1.1f,
            ),
            border = CardDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(3.dp, Color(0xFF6B5F60)),
                    shape = cardShape,
                ),
            ),
        ) {
            // The gradient runs from darker to lighter grey with alpha rising from 0.3 to 0.5, so
            // the background behind the card shows through most at the top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFF3A3A3A).copy(alpha = 0.3f),
                                Color(0xFF4A4A4A).copy(alpha = 0.4f),
                                Color(0xFF5A5A5A).copy(alpha = 0.5f),
                            )
                        )
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                        contentDescription = "View All",
                        modifier = Modifier.size(28.dp),
                        tint = Color(0xFFCCCCCC),
                    )
                    Text(
                        text = "View All",
                        color = Color(0xFFCCCCCC),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The badge appears only for a positive count; zero or negative shows the
                    // arrow and label alone.
                    if (count > 0) {
                        Box(
                            modifier = Modifier
                                .background(
                                    color = Color(0xFF6B5F60),
                                    shape = RoundedCornerShape(8.dp),
                                )
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = count.toString(),
                                color = AppColors.white,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }
        // Adds 40dp below the card inside the column, so the tile takes up more vertical space
        // than the card alone.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Unlike ContentRail, this rail keeps no rail-focus flag and holds no FocusRequester. focusedIndex
 * only marks one card as focused and raises its drawing order; it never moves real focus.
 */
@Composable
fun LiveChannelRail(
    title: String,
    channels: List<Channel>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Dp = 58.dp,
    endPadding: Dp = 58.dp,
    itemSpacing: Dp = 10.dp,
    onLoadMore: (() -> Unit)? = null,
    onViewAllClick: (() -> Unit)? = null,
    viewAllCount: Int = 0,
    listState: LazyListState = rememberLazyListState(),
    focusedIndex: Int = -1,
    onItemFocused: ((Int) -> Unit)? = null,
) {
    // Clamp the requested focus index into the list bounds
    val boundedFocusedIndex = when {
        // Same clamping as ContentRail: a negative index matches no card.
        focusedIndex < 0 -> -1
        // An index past the end becomes the last card; an empty list gives -1.
        focusedIndex >= channels.size -> channels.size - 1
        else -> focusedIndex
    }
    
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = title.capitalizeWords(),
            modifier = Modifier.padding(ScreenSpacing.categoryTitlePadding()),
            style = MaterialTheme.typography.headlineSmall.copy(
                color = Color(0xFFCCCCCC),
                fontSize = ScreenSpacing.categoryTitleSize,
                fontWeight = FontWeight.Normal,
            ),
        )

        LazyRow(
            modifier = Modifier.focusGroup(),
            state = listState,
            contentPadding = PaddingValues(
                start = startPadding,
                top = 8.dp,
                end = endPadding,
                bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            val items = channels
            items(
                count = items.size,
                key = { index -> items[index].id }
            ) { index ->
                val channel = items[index]
                // The match depends on the index alone, so the card at focusedIndex is drawn as
                // focused even when real focus is elsewhere.
                val isFocused = index == boundedFocusedIndex
                
                // The fixed 220dp width matches LiveViewAllCard, so the trailing view-all tile
                // lines up with the channel cards.
                LiveChannelCard(
                    channel = channel,
                    focused = isFocused,
                    modifier = Modifier
                        .width(220.dp)
                        .then(
                            if (isFocused) {
                                Modifier.zIndex(1f)
                            } else {
                                Modifier
                            }
                        ),
                    onFocused = { onItemFocused?.invoke(index) },
                    onClick = { onChannelClick(channel) },
                )
                
                // Runs during composition of any of the last three items, e.g. with 20 items,
                // indices 17, 18 and 19 trigger it. With fewer than three items every item
                // triggers, since items.size - 3 is negative. It fires again whenever such an item
                // is composed or recomposed, so onLoadMore must cope with repeated calls.
                if (onLoadMore != null && index >= items.size - 3) {
                    onLoadMore()
                }
            }
            
            // The view-all tile goes after all channels. Its String key can never equal a
            // channel's Int id, so it cannot collide with a channel key.
            if (onViewAllClick != null) {
                item(key = "view_all_live_$title") {
                    LiveViewAllCard(
                        count = viewAllCount,
                        onClick = onViewAllClick
                    )
                }
            }
        }
    }
}

/**
 * A 16:9 tile, 220dp wide, with a red-tinted gradient, a red focused outline and a 1.08x focus
 * scale. It shows an arrow and "View All", plus a badge such as "42 channels" when the count is
 * positive.
 */
@Composable
private fun LiveViewAllCard(
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    // As in ViewAllCard, one shape serves both the card and its focused border, so the 2dp red
    // outline keeps the same corners.
    val cardShape = AbsoluteSmoothCornerShape(10.dp, smoothnessAsPercent = 60)
    Card(
        onClick = onClick,
        modifier = modifier
            .width(220.dp)
            .aspectRatio(16f / 9f)
            .focusRequester(focusRequester),
        shape = CardDefaults.shape(shape = cardShape),
        colors = CardDefaults.colors(
            containerColor = Color.Transparent,
        ),
        scale = CardDefaults.scale(
            scale = 1.0f,
            focusedScale = 1.08f,
        ),
        border = CardDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, AppColors.red),
                shape = cardShape,
            ),
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            AppColors.red.copy(alpha = 0.15f),
                            AppColors.red.copy(alpha = 0.3f),
                        )
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                    contentDescription = "View All",
                    modifier = Modifier.size(32.dp),
                    tint = AppColors.white,
                )
                Text(
                    text = "View All",
                    color = AppColors.white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                // A zero or negative count hides the badge, leaving only the arrow and label.
                if (count > 0) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = AppColors.red,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = "$count channels",
                            color = AppColors.white,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wide backdrop cards under a title; [tmdbMetadata] holds the backdrop url of each channel id and
 * may miss some.
 */
@Composable
fun BackdropRail(
    title: String,
    channels: List<Channel>,
    tmdbMetadata: Map<Int, String>,
    onChannelClick: (Channel) -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 16.dp,
    itemSpacing: Dp = 16.dp,
    itemWidth: Dp = 400.dp,
) {
    // No LazyListState is taken, so the row's scroll position is kept only inside the composable
    // and cannot be read or restored by the caller.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = title.capitalizeWords(),
            modifier = Modifier.padding(ScreenSpacing.categoryTitlePadding()),
            style = MaterialTheme.typography.headlineSmall.copy(
                color = Color(0xFFCCCCCC),
                fontSize = ScreenSpacing.categoryTitleSize,
                fontWeight = FontWeight.Normal,
            ),
        )

        LazyRow(
            modifier = Modifier.focusGroup(),
            contentPadding = PaddingValues(
                start = startPadding,
                top = 8.dp,
                end = endPadding,
                bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            val items = channels
            items(
                count = items.size,
                key = { index -> items[index].id }
            ) { index ->
                val channel = items[index]
                
                // A channel with no entry in tmdbMetadata passes a null backdrop url to its card.
                // Clicks go straight to onChannelClick, with no index reported.
                TvBackdropCard(
                    channel = channel,
                    backdropUrl = tmdbMetadata[channel.id],
                    onClick = { onChannelClick(channel) },
                    width = itemWidth,
                )
            }
        }
    }
}
