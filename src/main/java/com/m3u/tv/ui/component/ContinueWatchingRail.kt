/*
 * Shows a titled horizontal row of resume-playback cards built from a list of summaries. Clicking
 * a card hands its summary to onItemClick, and focus landing on any card calls the optional
 * onFocus.
 */
package com.m3u.tv.ui.component

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.tv.ui.theme.ScreenSpacing

/**
 * 続きから視聴する項目の横列。見出しの下に [ContinueWatchingCard] を横に並べる。
 * [items] が空のときは何も表示しない。
 */
@Composable
fun ContinueWatchingRail(
    items: List<ContinueWatchingSummary>,
    onItemClick: (ContinueWatchingSummary) -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Dp = 48.dp,
    endPadding: Dp = 48.dp,
    itemSpacing: Dp = 12.dp,
    onFocus: (() -> Unit)? = null,
) {
    // Returning before the Column means an empty list emits no heading and no spacing, and the
    // caller's modifier is never applied.
    if (items.isEmpty()) return

    // The caller's modifier comes first and fillMaxWidth is chained after it, so the column always
    // spans the width it is given.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading text and color are fixed, and the font size from ScreenSpacing replaces the
        // size that headlineSmall would use.
        Text(
            text = "Continue Watching",
            modifier = Modifier.padding(ScreenSpacing.categoryTitlePadding()),
            color = Color(0xFFCCCCCC),
            style = MaterialTheme.typography.headlineSmall.copy(
                fontSize = ScreenSpacing.categoryTitleSize,
                fontWeight = FontWeight.Normal,
            ),
        )
        // focusGroup groups the cards for D-pad traversal. The start and end padding inset the
        // first and last cards while the row still scrolls edge to edge.
        LazyRow(
            modifier = Modifier.focusGroup(),
            contentPadding = PaddingValues(
                start = startPadding,
                top = 8.dp,
                end = endPadding,
                bottom = 8.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // Keying by id keeps each card's state and focus tied to its summary when the list
            // changes. Ids must be unique, because LazyRow rejects duplicate keys.
            items(items = items, key = { it.id }) { summary ->
                ContinueWatchingCard(
                    summary = summary,
                    onClick = { onItemClick(summary) },
                    modifier = Modifier.onFocusChanged { state ->
                        if (state.isFocused) onFocus?.invoke()
                    },
                )
            }
        }
    }
}
