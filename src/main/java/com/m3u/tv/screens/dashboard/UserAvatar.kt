/*
 * Draws a circular, selectable account avatar with a tv-material3 Surface that shows the shared
 * account icon and marks focus and selection through a colored ring.
 */
package com.m3u.tv.screens.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Border
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.SelectableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.tv.theme.jetStreamBorderWidth

/**
 * The caller owns the selection state: selected and onClick are passed straight to the Surface,
 * which keeps no state of its own.
 */
@Composable
fun UserAvatar(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // A focusedScale of 1f keeps the avatar the same size when focused. Both borders use
    // jetStreamBorderWidth and CircleShape, so focus shows an onSurface ring and selection shows a
    // primary ring of the same width.
    Surface(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        shape = SelectableSurfaceDefaults.shape(shape = CircleShape),
        scale = SelectableSurfaceDefaults.scale(focusedScale = 1f),
        border = SelectableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(
                    width = jetStreamBorderWidth,
                    color = MaterialTheme.colorScheme.onSurface
                ),
                shape = CircleShape
            ),
            selectedBorder = Border(
                border = BorderStroke(
                    width = jetStreamBorderWidth,
                    color = MaterialTheme.colorScheme.primary
                ),
                shape = CircleShape
            )
        ),
        content = ComposableSingletonsUserAvatarKt.accountIcon
    )
}
