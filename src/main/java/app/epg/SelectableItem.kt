/*
 * Renders one entry of a lazy list as a four-argument function object: it reads the item at the
 * passed index from items and compares against selectedIndex to decide what is highlighted.
 * variant 0 treats the list as numbers and draws a fixed-size clickable tile whose border marks
 * the selected value. Other variants treat the list as Channel objects and draw a ChannelItem that
 * asks for focus when it holds the selected position. Clicks hand the item itself to onClick. The
 * scope, composer and changed arguments are not read.
 */
package app.epg

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.m3u.data.database.model.Channel
import component.ChannelItem
import handler.FocusChangeHandler
import kotlin.jvm.internal.Lambda
import theme.AppColors

/**
 * Content of one lazy list item. [variant] 0 draws a selectable value tile, any other value a
 * channel entry that requests focus when it is the selected one.
 */
class SelectableItem(
    @JvmField val items: List<*>,
    @JvmField val selectedIndex: Int,
    @JvmField val onClick: (Any?) -> Unit,
    @JvmField val variant: Int
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * index must be a Number inside the bounds of items, or the lookup below throws.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val position = (index as Number).toInt()
        when (variant) {
            0 -> {
                // Items are cast to Number here, so a non-numeric item throws ClassCastException.
                val value = (items[position] as Number).toInt()
                val cornerRadius = 8.dp
                // Selection compares selectedIndex with the item's value, not its position. With
                // items [10, 20, 30] and selectedIndex 20, the middle tile gets the 2dp accent
                // border. The remembered click lambda is rebuilt only when onClick or value
                // changes.
                Surface(
                    onClick = remember(onClick, value) { { onClick(value) } },
                    modifier = Modifier.width(90.dp).height(60.dp),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(cornerRadius)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.Transparent,
                        contentColor = AppColors.textPrimary,
                        focusedContainerColor = Color.Transparent,
                        focusedContentColor = AppColors.textPrimary
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            BorderStroke(if (selectedIndex == value) 2.dp else 0.dp, AppColors.accent),
                            inset = cornerRadius
                        ),
                        focusedBorder = Border(BorderStroke(2.dp, Color.White), inset = cornerRadius)
                    )
                ) {
                    Text(text = value.toString())
                }
            }
            else -> {
                // This branch compares selectedIndex with position instead, so the item at index 3
                // is selected when selectedIndex is 3.
                val channel = items[position] as Channel
                // Each item keeps its own FocusRequester across recompositions.
                val focusRequester = remember { FocusRequester() }
                // The selected channel takes focus when it enters the composition.
                if (selectedIndex == position) {
                    // Keyed on Unit, the effect runs once while this item stays in the composition
                    // and does not rerun on recomposition.
                    LaunchedEffect(Unit) { focusRequester.requestFocus() }
                }
                // Keying on position and channel rebuilds the callback when this slot shows a
                // different channel.
                val onChannelClick = remember(position, onClick, channel) { { onClick(channel) } }
                // The modifier attaches the focus requester together with a FocusChangeHandler
                // remembered per item. Both trailing floats are passed as 0.
                ChannelItem(
                    channel,
                    onChannelClick,
                    androidx.compose.ui.focus.a_2.d(
                        Modifier.focusRequester(focusRequester),
                        remember { FocusChangeHandler(0) }
                    ),
                    0.0f,
                    0.0f
                )
            }
        }
        // Unit is returned on both branches.
        return Unit
    }
}
