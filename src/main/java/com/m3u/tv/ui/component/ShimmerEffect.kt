/*
 * Draws a moving gray gradient band over a composable as a loading placeholder. The laid-out size
 * is remembered, fed into an endlessly repeating float animation that sweeps from minus two to
 * plus two widths, and that value sets where a diagonal linear gradient starts.
 */
package com.m3u.tv.ui.component

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/**
 * Custom shimmer effect modifier for loading states.
 * Native Compose implementation without external library dependency.
 */
@Suppress("unused")
fun Modifier.shimmerEffect(durationMillis: Int = 1000): Modifier = composed {
    // Starts at zero, so before the first layout the animation range is 0 to 0 and the band does
    // not move.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition(label = "shimmer")
    // For a 100px wide element the start x runs from -200 to 200 each cycle.
    val startOffsetX = transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis)
        ),
        label = "shimmer_offset"
    )

    val shimmerColors = listOf(
        Color.Gray.copy(alpha = 0.3f),
        Color.Gray.copy(alpha = 0.5f),
        Color.Gray.copy(alpha = 0.3f)
    )

    background(
        brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(startOffsetX.value, 0f),
            end = Offset(startOffsetX.value + size.width, size.height.toFloat())
        )
    )
        .onGloballyPositioned {
            // Storing the measured size triggers recomposition with the new animation range and
            // gradient end point.
            size = it.size
        }
}
