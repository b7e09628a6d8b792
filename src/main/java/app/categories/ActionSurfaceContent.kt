/*
 * Draws one action tile for a category screen and sends its click to the given HomeViewModel. When
 * kind is 0 it shows ClipboardFetchSection, which reports through onFileSelected. Any other kind
 * draws a full-width, 44dp rounded tile with an arrow icon, which reports through
 * onPlaylistSelected.
 */
package app.categories

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import app.refresh.HomeViewModel

@Composable
internal fun ActionSurfaceContent(kind: Int, selected: Boolean, item: HomeViewModel) {
    // Only kind 0 takes this branch; every other value, negative ones included, gets the arrow
    // tile.
    if (kind == 0) {
        ClipboardFetchSection(
            action = { item.onFileSelected(it) },
            show = selected,
        )
    } else {
        // The click passes the selected flag as text, so the view model receives "true" or "false"
        // rather than a playlist. On focus the tile grows by 5%, gets a 2dp HighlightColor border
        // and a background of HighlightColor at 30% alpha.
        Surface(
            onClick = { item.onPlaylistSelected(selected.toString()) },
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF1A2A1A),
                focusedContainerColor = HighlightColor.copy(alpha = 0.3f)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, HighlightColor),
                    shape = RoundedCornerShape(8.dp)
                )
            ),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The arrow points up while selected is true and down while it is false.
                Icon(
                    imageVector = if (selected) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown,
                    contentDescription = null,
                )
            }
        }
    }
}
