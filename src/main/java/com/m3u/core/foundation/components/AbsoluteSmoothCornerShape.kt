package com.m3u.core.foundation.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Rounded corners of [cornerRadius] whose curve runs further along the edges as
 * [smoothnessAsPercent] (0 to 100) grows: 0 gives circular corners, 100 lets each curve start at
 * twice the radius from its corner.
 */
class AbsoluteSmoothCornerShape(
    private val cornerRadius: Dp,
    private val smoothnessAsPercent: Int = 60,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val half = minOf(size.width, size.height) / 2f
        val radius = minOf(with(density) { cornerRadius.toPx() }, half)
        val reach = minOf(radius * (1f + smoothnessAsPercent.coerceIn(0, 100) / 100f), half)
        // 0.5523 places the control points of a cubic that draws a quarter circle.
        val control = reach - 0.5523f * radius
        val w = size.width
        val h = size.height
        val path = Path().apply {
            moveTo(reach, 0f)
            lineTo(w - reach, 0f)
            cubicTo(w - control, 0f, w, control, w, reach)
            lineTo(w, h - reach)
            cubicTo(w, h - control, w - control, h, w - reach, h)
            lineTo(reach, h)
            cubicTo(control, h, 0f, h - control, 0f, h - reach)
            lineTo(0f, reach)
            cubicTo(0f, control, control, 0f, reach, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
