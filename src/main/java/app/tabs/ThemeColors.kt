package app.tabs

import androidx.compose.ui.graphics.Color

/** The channel detail's colours: a red accent, white foreground on dark reds. */
object ThemeColors {
    val Accent = Color(0xFFEA2A33)
    val Background = Color(0xFF1C0F0F)
    val Foreground = Color(0xFFFFFFFF)
    val Surface = Color(0xFF2A1616)
    val SurfaceVariant = Color(0xFF382929)
    val TextPrimary = Foreground
    val TextSecondary = Color(0xFFB89D9F)
}
