/*
 * Draws one navigation item as a row with an icon and, while expanded, an animated title. Both
 * parts take the same dimmed or white colour from the enabled flag and the boolean state passed
 * in. The expanded flag also switches the row from centred to start-aligned.
 */
package app.profile.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Reads progress.value during composition, so any write to that state recomposes this item.
 */
@Composable
fun LoadingContent(
    expanded: Boolean,
    painter: ImageVector,
    title: String,
    enabled: Boolean,
    progress: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        horizontalArrangement = if (expanded) Arrangement.Start else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dimmed tint unless the item is enabled or its state flag is set
        val tint = if (!enabled && !progress.value) Color(0xFFB89D9F) else Color.White
        // The title doubles as the content description, so the icon stays described while the
        // collapsed row hides the Text.
        Icon(
            imageVector = painter,
            contentDescription = title,
            modifier = Modifier.size(24.dp),
            tint = tint
        )
        // When expanded turns true, the title fades in and widens from zero width, and it shrinks
        // back out when expanded turns false; the row's arrangement switches at once without
        // animation.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn() + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally()
        ) {
            // Repeats the tint condition rather than reading tint, so a change to the colour rule
            // has to be made in both places.
            Text(
                text = title,
                color = if (!enabled && !progress.value) Color(0xFFB89D9F) else Color.White
            )
        }
    }
}
