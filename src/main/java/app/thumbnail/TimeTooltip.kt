/*
 * Builds the content of a BoxWithConstraints: a seek track drawn on a Canvas, with a time label
 * floating above it. While visibleState is true and the duration is positive, the label shows
 * progress times the duration. It is centred over the thumb and clamped inside the track. The
 * track is white when visible or expanded is set and gray otherwise. Its modifier switches on
 * visibleState, and hover is reported to the interaction source passed as shape.
 */
package app.thumbnail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Duration

/**
 * progress is read as a fraction of the track width. offsetState is the track height, and offset
 * plus 8dp is the extra room above it for the label.
 */
fun TimeTooltip(density: Density, offset: Dp, offsetState: State<Dp>, durationMs: Duration, textStyle: TextMeasurer, activeModifier: Modifier, inactiveModifier: Modifier, shape: MutableInteractionSource, startPadding: Float, endPadding: Float, visible: Boolean, expandedState: State<Boolean>, visibleState: MutableState<Boolean>, progress: MutableFloatState): @Composable BoxWithConstraintsScope.() -> Unit = {
    val width = with(density) { maxWidth.toPx() }
    Box(modifier = Modifier.fillMaxWidth().height(offsetState.value + offset + 8.dp), contentAlignment = Alignment.TopStart) {
        // A zero or negative duration hides the label entirely.
        if (visibleState.value && durationMs > Duration.ZERO) {
            // For example, a duration of 10 minutes at progress 0.25 gives 2m30s.
            val duration = durationMs * progress.floatValue.toDouble()
            // Hours appear only when nonzero, and minutes and seconds are zero-padded, so 1h2m5s
            // shows as "1:02:05" and 2m30s as "02:30".
            val text = duration.toComponents { hours, minutes, seconds, _ ->
                if (hours > 0) "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}" else "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
            }

            // Keep the tooltip centred on the thumb but inside the available width
            val textWidth = textStyle.measure(text, TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)).size.width.toFloat()
            val paddingPx = with(density) { 8.dp.toPx() }
            val verticalPaddingPx = with(density) { 4.dp.toPx() }
            // This adds 8dp on each side, matching the horizontal padding of the label box, so the
            // computed width equals the drawn width.
            val tooltipWidth = paddingPx * 2 + textWidth
            // This centres the label on the thumb. With a width of 1000px, progress 0.5 and a
            // 100px label, x is 450.
            val x = progress.floatValue * width - tooltipWidth / 2
            val maxX = width - tooltipWidth
            // Progress 0.98 gives an x of 930, which is clamped to maxX 900. A label wider than
            // the track makes maxX negative, so the upper bound drops to 0, because coerceIn
            // throws when its minimum exceeds its maximum.
            val offsetX = with(density) { x.coerceIn(0f, if (maxX < 0f) 0f else maxX).toDp() }

            Box(modifier = Modifier.align(Alignment.TopStart).offset(x = offsetX), contentAlignment = Alignment.TopStart) {
                Box(modifier = Modifier.background(TooltipBackground, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp), contentAlignment = Alignment.TopStart) {
                    Text(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
            }
        }

        Canvas(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(offsetState.value).then(if (!visibleState.value) inactiveModifier else activeModifier).hoverable(shape)) {
            // The inset width is floored at 0, so start and end paddings larger than the canvas
            // cannot give a negative rectangle size.
            drawRect(
                color = if (visible || expandedState.value) Color.White else Color.Gray,
                topLeft = Offset(startPadding, 0f),
                size = Size((size.width - startPadding - endPadding).coerceAtLeast(0f), size.height)
            )
        }
    }
}
