/*
 * Draws a TV search keyboard that holds no text of its own: TvKeyboard receives the current query
 * and passes each edited string to onQueryChange, so the caller must store that result and pass it
 * back in as query. Letter and digit keys come from KEYBOARD_LAYOUT, one Row per inner list, and
 * each key is drawn by TvKeyboardKey. The voice, space, backspace and clear controls are drawn by
 * TvKeyboardButton. Both helpers get their focus look (scale, white border, lighter container)
 * from TV Material ClickableSurfaceDefaults.
 */
package com.m3u.tv.screens.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface

// Letter layout
private val KEYBOARD_LAYOUT = listOf(
    listOf("a","b","c","d","e","f"),
    listOf("g","h","i","j","k","l"),
    listOf("m","n","o","p","q","r"),
    listOf("s","t","u","v","w","x"),
    listOf("y","z","1","2","3","4"),
    listOf("5","6","7","8","9","0"),
)

/**
 * Stacks, from top to bottom, the voice button, the space bar, six key rows, and then backspace
 * and clear. Each action builds its string from the query captured at composition. If the caller
 * does not update query, repeated presses give the same result: with query "ab", pressing "a"
 * twice sends "aba" both times.
 */
@Composable
fun TvKeyboard(
    query: String,
    onQueryChange: (String) -> Unit,
    onVoiceSearch: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the fixed 240dp width, full height, dark background
    // and 12dp padding.
    Column(
        modifier = modifier
            .width(240.dp)
            .fillMaxHeight()
            .background(Color(0xFF0A0505))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Voice search button (top)
        TvKeyboardButton(
            text = "",
            icon = Icons.Rounded.Mic,
            contentDescription = "VOICE",
            onClick = onVoiceSearch,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            largeIcon = true,
        )

        // spacedBy(6.dp) also puts gaps around this Spacer, so the voice button and the space bar
        // end up 6 + 8 + 6 = 20dp apart.
        Spacer(Modifier.height(8.dp))

        // SPACE button
        TvKeyboardButton(
            text = "SPACE",
            icon = null,
            contentDescription = "",
            onClick = { onQueryChange(query + " ") },
            modifier = Modifier.fillMaxWidth().height(44.dp),
        )

        Spacer(Modifier.height(4.dp))

        // Letter rows
        KEYBOARD_LAYOUT.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each key has weight 1f, so the six keys share the row equally. The inner width
                // is 240 - 24 = 216dp; after five 4dp gaps, 196dp is left, which gives each key
                // about 32.7dp.
                row.forEach { letter ->
                    TvKeyboardKey(
                        text = letter,
                        selected = false,
                        onClick = { onQueryChange(query + letter) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }

        Spacer(Modifier.height(6.dp))

        // Backspace + Clear
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The empty check means backspace on "" sends no callback at all. Otherwise
            // dropLast(1) removes one character, for example "abc" becomes "ab".
            TvKeyboardButton(
                text = "",
                icon = Icons.AutoMirrored.Rounded.Backspace,
                contentDescription = "",
                onClick = { if (query.isNotEmpty()) onQueryChange(query.dropLast(1)) },
                modifier = Modifier.weight(1f).height(44.dp),
            )
            // Clear always sends "", even when the query is already empty. highlighted gives it
            // lighter container colours than the backspace key beside it.
            TvKeyboardButton(
                text = "",
                icon = Icons.Rounded.Delete,
                contentDescription = "",
                onClick = { onQueryChange("") },
                modifier = Modifier.weight(1f).height(44.dp),
                highlighted = true,
            )
        }
    }
}

/**
 * Draws a single 42dp-high key with a centred bold 18sp label. When focused, it grows by 8% and
 * gets a 2dp white outline; when pressed, it has its own container colour.
 */
@Composable
private fun TvKeyboardKey(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 6dp radius is repeated in the focused border so that the outline follows the key's
    // rounded corners.
    val shape = ClickableSurfaceDefaults.shape(
        shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp)
    )
    val colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(0xFF2A2A2A),
        contentColor = Color.White,
        focusedContainerColor = Color(0xFF4A4A4A),
        focusedContentColor = Color.White,
        pressedContainerColor = Color(0xFF3A3A3A),
    )
    val border = ClickableSurfaceDefaults.border(
        focusedBorder = Border(
            BorderStroke(2.dp, Color.White),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp),
        )
    )
    // height is chained after the caller's modifier, so the weight from the Row is kept and the
    // height is fixed at 42dp.
    Surface(
        onClick = onClick,
        modifier = modifier.height(42.dp),
        shape = shape,
        colors = colors,
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
        border = border,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Lays out up to three parts in a centred row: optional text, an optional icon and a visible
 * caption taken from contentDescription. largeIcon makes the icon 28dp instead of 20dp, and
 * highlighted switches both the normal and the focused container to lighter greys.
 */
@Composable
private fun TvKeyboardButton(
    text: String,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    largeIcon: Boolean = false,
    highlighted: Boolean = false,
) {
    val shape = ClickableSurfaceDefaults.shape(
        shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
    )
    val colors = ClickableSurfaceDefaults.colors(
        containerColor = if (highlighted) Color(0xFF3A3A3A) else Color(0xFF2A2A2A),
        contentColor = Color.White,
        focusedContainerColor = if (highlighted) Color(0xFF5A5A5A) else Color(0xFF4A4A4A),
        focusedContentColor = Color.White,
    )
    val border = ClickableSurfaceDefaults.border(
        focusedBorder = Border(
            BorderStroke(2.dp, Color.White),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
        )
    )
    // Unlike TvKeyboardKey, the height here comes entirely from the caller's modifier, and the
    // focus scale is a smaller 1.05.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = border,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (text.isNotEmpty()) {
                    Text(
                        text = text,
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The 6dp gap goes between the text and the icon only when both are present.
                    // For example, the space bar has text but no icon, so it gets no gap.
                    if (icon != null) Spacer(Modifier.width(6.dp))
                }
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = contentDescription,
                        modifier = Modifier.size(if (largeIcon) 28.dp else 20.dp),
                        tint = Color.White,
                    )
                }
                // A non-empty contentDescription is also shown as dimmed 11sp text after the icon.
                // That is why the voice button shows the mic icon followed by "VOICE". The buttons
                // that pass "" show no caption and no extra gap.
                if (contentDescription.isNotEmpty()) {
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = contentDescription,
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
}
