package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The app's colours and sizes under the names the screens importing app.ui.theme use.

val AccentColor = Color(0xFFEA2A33)
val TextPrimary = Color(0xFFFFFFFF)

object AppColors {
    val accent = AccentColor
}

object ColorPalette {
    val White = Color(0xFFFFFFFF)
    val Black = Color(0xFF000000)
    val DarkGray = Color(0xFF2A2A2A)
    val FocusBlue = Color(0xFF64B5F6)

    val Default = White
    val Container = DarkGray
    val ContainerFocused = Color(0xFF3A3A3A)
    val Selected = AccentColor
}

object PreviewDimens {
    val headerPadding = PaddingValues(start = 48.dp, bottom = 12.dp)
    val headerFontSize = 20.sp
}
