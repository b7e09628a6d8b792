package xc

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The app's colours and spacing under the names the screens importing xc use. ColorPalette's
// members are ARGB longs, as their callers read them.

val AccentColor = Color(0xFFEA2A33)
val BackgroundColor = Color(0xFF1C0F0F)
val TextPrimaryColor = Color(0xFFFFFFFF)
val TextSecondaryColor = Color(0xFFB89D9F)
val ContentPaddingTop = 24.dp
val ContentPaddingBottom = 48.dp
val SectionSpacing = 32.dp

object TvColors {
    val Primary = Color(0xFFEA2A33)
    val Background = Color(0xFF1C0F0F)
    val Surface = Color(0xFF2A1616)
    val OnSurface = Color(0xFFFFFFFF)
    val TextPrimary = OnSurface
}

object ColorPalette {
    const val accent = 0xFFEA2A33
    const val Highlight = accent
    const val onAccent = 0xFFFFFFFF
    const val background = 0xFF1C0F0F
}
