// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the
// border a TV surface draws in a given state: a stroke, its own shape, and an inset: how far
// outside the surface's edge the stroke's outer edge lies (at 0 the stroke lies just inside it).
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class Border(
    val border: BorderStroke,
    val inset: Dp = 0.dp,
    val shape: Shape = ShapeDefaults.ExtraSmall
)

internal val NoBorder = Border(BorderStroke(0.dp, Color.Transparent), shape = RectangleShape)

/** Draws [border] over the content; its outer edge lies [Border.inset] outside the bounds. */
internal fun Modifier.surfaceBorder(border: Border): Modifier =
    if (border === NoBorder) this else drawWithContent {
        drawContent()
        val stroke = border.border.width.toPx()
        if (stroke > 0f) {
            val offset = border.inset.toPx() - stroke / 2
            val outline = border.shape.createOutline(
                Size(size.width + 2 * offset, size.height + 2 * offset), layoutDirection, this
            )
            translate(-offset, -offset) {
                drawOutline(outline, border.border.brush, style = Stroke(stroke))
            }
        }
    }
