/*
 * Provides a Modifier that answers every bring-into-view request from descendants with this node's
 * own measured bounds. Those bounds can be shifted vertically by the padding difference, so the
 * enclosing scroller reveals the whole node instead of only the focused child.
 */
package com.m3u.tv.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.foundation.relocation.bringIntoViewResponder
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

fun Modifier.bringIntoViewIfChildrenAreFocused(
    paddingValues: PaddingValues = PaddingValues(0.dp, 0.dp)
): Modifier {
    return composed(
        inspectorInfo = { name = "bringIntoViewIfChildrenAreFocused" }
    ) {
        // The vertical shift in pixels is bottom padding minus top padding; for example, top 8dp
        // and bottom 24dp at density 2 give 32px.
        val dpOffset = with(LocalDensity.current) {
            (paddingValues.calculateBottomPadding() - paddingValues.calculateTopPadding()).toPx()
        }
        val offset = Offset.Zero.copy(y = dpOffset)
        // This stays Rect.Zero until the first layout reports a size.
        var myRect = Rect.Zero
        // Always reports this node's own bounds, so children never scroll the parent themselves
        val bringIntoViewResponder = object : BringIntoViewResponder {
            override fun calculateRectForParent(localRect: Rect): Rect {
                return myRect
            }

            // This node does no scrolling of its own.
            override suspend fun bringChildIntoView(localRect: () -> Rect?) {}
        }

        onSizeChanged {
            myRect = Rect(offset, it.toSize())
        }.bringIntoViewResponder(bringIntoViewResponder)
    }
}
