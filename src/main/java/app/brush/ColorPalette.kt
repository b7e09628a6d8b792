package app.brush

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val accent = Color(0xFFEA2A33)
}
