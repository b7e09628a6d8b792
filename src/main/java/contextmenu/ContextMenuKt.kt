/*
 * Builds TV rows of cards for media items and an action card, plus small helpers for offsets,
 * text-field selections, bundles, flows and lists. MediaRow and MediaActionRow each draw a title
 * header above a horizontal lazy list whose scroll position lives in the caller's LazyListState.
 * Focus moves within each list as one group and returns to the previously focused card when the
 * list is re-entered. MediaRow reports focus through onItemFocused and the caller passes the
 * focused index back in, while MediaActionRow pulls focus to a given index and ends its list with
 * ActionCard. The functions after ActionCard do not depend on the composables.
 */
package contextmenu

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.collection.MutableObjectList
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import flows.FlowRegistry
import flows.SharedFlowHandle
import format.TitleText
import racra.compose.smooth_corner_rect_library.AbsoluteSmoothCornerShape
import scopes.FlowContext
import theme.AppColors
import theme.Dimens
import values.InitialValue

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <T> MediaRow(
    title: String,
    items: List<T>,
    onItemClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    labels: Map<T, String>,
    subtitles: Map<T, String>,
    details: Map<T, String>,
    badges: Map<T, String>,
    captions: Map<T, String>,
    notes: Map<T, String>,
    onItemLongClick: ((T) -> Unit)? = null,
    onHeaderClick: (() -> Unit)? = null,
    count: Int = 0,
    highlighted: Boolean = false,
    startPadding: Dp = Dimens.rowEdgePadding,
    endPadding: Dp = Dimens.rowEdgePadding,
    spacing: Dp = 12.dp,
    listState: LazyListState,
    focusedIndex: Int,
    onItemFocused: (T) -> Unit
) {
    // Tracks whether any card in the row holds focus; it is written by the LazyRow's focus
    // callback and read by every item to decide its selected look.
    val rowFocused = remember { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxWidth()) {
        // The header is a focusable, clickable surface only when a header callback is given;
        // otherwise it is plain text and never shows the count.
        if (onHeaderClick != null) {
            // Clickable header
            Surface(
                onClick = { onHeaderClick() },
                modifier = Modifier.padding(Dimens.headerPadding),
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(4.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    contentColor = Color(0xFFCCCCCC),
                    focusedContainerColor = Color(0xFF2A2121).copy(alpha = 0.3f),
                    focusedContentColor = Color.White
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(1.dp, Color(0xFF6B5F60)),
                        shape = RoundedCornerShape(4.dp)
                    )
                )
            ) {
                // The count is appended only when positive, so the default 0 shows just the
                // formatted title, while count 3 adds " (3)" after it.
                Text(
                    text = if (count > 0) "${TitleText.format(title)} ($count)" else TitleText.format(title)
                )
            }
        } else {
            // Plain header
            Text(
                text = TitleText.format(title),
                modifier = Modifier.padding(Dimens.headerPadding),
                color = Color(0xFFCCCCCC),
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontSize = Dimens.headerFontSize,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // focusGroup makes directional navigation treat the row as one unit, and focusRestorer
        // sends focus back to the last focused card; hasFocus counts focus on any descendant card.
        LazyRow(
            modifier = Modifier
                .focusRestorer()
                .focusGroup()
                .onFocusChanged { rowFocused.value = it.hasFocus },
            state = listState,
            contentPadding = PaddingValues(start = startPadding, top = 8.dp, end = endPadding, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // An item looks selected only while focus is elsewhere, so the row keeps marking its
            // last position after the user leaves it; with focusedIndex 2 and the row unfocused,
            // only the third card's label turns white.
            itemsIndexed(items) { index, item ->
                val selected = index == focusedIndex && !rowFocused.value
                // Long press is wired only when a handler exists and passes the item itself;
                // gaining focus reports the item so the caller can update focusedIndex.
                Card(
                    onClick = { onItemClick(item) },
                    onLongClick = onItemLongClick?.let { longClick -> { longClick(item) } },
                    modifier = Modifier.onFocusChanged { if (it.isFocused) onItemFocused(item) }
                ) {
                    Column(modifier = Modifier.padding(8.dp)) {
                        // Every text line is optional: an item missing from a map skips that line,
                        // and an item missing from all maps gives an empty card.
                        labels[item]?.let {
                            Text(text = it, color = if (selected) Color.White else Color(0xFFCCCCCC))
                        }
                        subtitles[item]?.let { Text(text = it) }
                        details[item]?.let { Text(text = it) }
                        badges[item]?.let { Text(text = it) }
                        captions[item]?.let { Text(text = it) }
                        notes[item]?.let { Text(text = it) }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <T> MediaActionRow(
    title: String,
    items: List<T>,
    onItemClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Dp = 58.dp,
    endPadding: Dp = 58.dp,
    spacing: Dp = 10.dp,
    onActionClick: () -> Unit,
    actionIconRes: Int,
    listState: LazyListState = rememberLazyListState(),
    focusedIndex: Int = -1
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = TitleText.format(title),
            modifier = Modifier.padding(Dimens.headerPadding),
            style = MaterialTheme.typography.headlineSmall.copy(
                color = Color(0xFFCCCCCC),
                fontSize = Dimens.headerFontSize,
                fontWeight = FontWeight.Bold
            )
        )

        LazyRow(
            modifier = Modifier
                .focusRestorer()
                .focusGroup(),
            state = listState,
            contentPadding = PaddingValues(start = startPadding, top = 8.dp, end = endPadding, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // Each item keeps its own FocusRequester across recompositions.
            itemsIndexed(items) { index, item ->
                val focusRequester = remember { FocusRequester() }
                // Keyed on Unit, this runs when the item enters composition, including when it
                // scrolls back into view, not when focusedIndex later changes; the default -1
                // matches no index.
                LaunchedEffect(Unit) {
                    if (index == focusedIndex) focusRequester.requestFocus()
                }
                Card(
                    onClick = { onItemClick(item) },
                    modifier = Modifier.focusRequester(focusRequester)
                ) {
                    // Cards show the item's toString(), so T's string form is the label.
                    Text(text = item.toString())
                }
            }
            // The action card is always the last entry after every item, and it is present even
            // when items is empty.
            item {
                ActionCard(iconRes = actionIconRes, onClick = onActionClick)
            }
        }
    }
}

@Composable
fun ActionCard(
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    // The same smoothed shape serves the card and its focus border, so the outline follows the
    // corners.
    val cardShape = AbsoluteSmoothCornerShape(10.dp, 60, 10.dp, 60, 10.dp, 60, 10.dp, 60)

    // A 220dp width at 16:9 gives about 124dp of height; the transparent container leaves only the
    // icon, which grows 8% and gains an accent border when focused.
    Card(
        onClick = onClick,
        modifier = modifier
            .width(220.dp)
            .aspectRatio(16f / 9f)
            .focusRequester(focusRequester),
        shape = CardDefaults.shape(shape = cardShape),
        colors = CardDefaults.colors(containerColor = Color.Transparent),
        scale = CardDefaults.scale(scale = 1f, focusedScale = 1.08f),
        border = CardDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, AppColors.accent),
                shape = cardShape
            )
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // With no content description, accessibility services get no label for the icon.
            Icon(painter = painterResource(iconRes), contentDescription = null)
        }
    }
}

/**
 * Resolves [offset] against the range [start, end), measured from the other end when [reversed].
 */
fun adjustedOffset(offset: Int, start: Int, end: Int, reversed: Boolean): Int {
    // An empty or inverted range returns 0 when reversed and end - start, which is zero or
    // negative, otherwise.
    if (start >= end) {
        return if (reversed) 0 else end - start
    }
    // Forward: an offset at or after start becomes relative to start, so start 10, end 20, offset
    // 15 gives 5. Reversed: an offset below the range length falls through unchanged, so start 2,
    // end 6, offset 3 gives 3.
    if (if (!reversed) start <= offset else end - start > offset) {
        if (!reversed) return offset - start
    } else {
        // Forward and below start, an offset at least the length gives 0 (start 10, end 12, offset
        // 5); reversed, an offset below start gives the length.
        if (if (reversed) start > offset else end - start <= offset) {
            return if (!reversed) 0 else end - start
        }
        // Reversed with offset at least both start and the length, the result is relative to
        // start: start 2, end 6, offset 5 gives 3.
        if (reversed) return offset - start
    }
    // Also reached by a forward offset below both start and the length, which comes back
    // unchanged.
    return offset
}

/**
 * Using min and max lets a backward selection, with the anchor after the cursor, still yield the
 * text between them; a collapsed cursor gives an empty string.
 */
fun selectedText(value: TextFieldValue): AnnotatedString =
    value.annotatedString.subSequence(value.selection.min, value.selection.max)

/**
 * Takes up to maxChars after the selection end, clamped to the text length: length 10, selection
 * end 8 and maxChars 5 give characters 8 to 10.
 */
fun textAfterSelection(value: TextFieldValue, maxChars: Int): AnnotatedString =
    value.annotatedString.subSequence(
        value.selection.max,
        minOf(value.selection.max + maxChars, value.annotatedString.text.length)
    )

/**
 * Takes up to maxChars before the selection start, clamped at 0: selection start 3 and maxChars 5
 * give characters 0 to 3.
 */
fun textBeforeSelection(value: TextFieldValue, maxChars: Int): AnnotatedString =
    value.annotatedString.subSequence(maxOf(0, value.selection.min - maxChars), value.selection.min)

/**
 * Registers a flow under key in the given context with initial value 0 and returns only its flow
 * handle.
 */
fun keyedFlow(key: String, context: FlowContext): SharedFlowHandle =
    FlowRegistry.create(InitialValue(0), key, context).flow

/**
 * Passes straight to Bundle.putSize, so a null size is stored under the key as null.
 */
fun putSize(bundle: Bundle, key: String, size: Size?) {
    bundle.putSize(key, size)
}

/**
 * Same as putSize, for the float-based SizeF.
 */
fun putSizeF(bundle: Bundle, key: String, size: SizeF?) {
    bundle.putSizeF(key, size)
}

/**
 * Reads the last element before removing it so it can be returned; an empty list throws
 * NoSuchElementException instead.
 */
fun <E> removeLastItem(list: MutableObjectList<E>): E {
    if (!list.isEmpty()) {
        val index = list.size - 1
        val item = list[index]
        list.removeAt(index)
        return item
    }
    throw NoSuchElementException("List is empty.")
}
