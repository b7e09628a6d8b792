package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.palette.ForegroundColor
import app.palette.PrimaryColor

// The app's colours and sizes under the names the screens importing app.ui.theme use.

val AccentColor = PrimaryColor
val TextPrimary = ForegroundColor

object AppColors {
    val accent = AccentColor
}

object ColorPalette {
    val White = ForegroundColor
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
