package app.tabs

import androidx.compose.ui.graphics.Color
import app.palette.BackgroundColor
import app.palette.ForegroundColor
import app.palette.PrimaryColor
import app.palette.SurfaceColor
import app.palette.SurfaceVariantColor

/** The channel detail's colours: a red accent, white foreground on dark reds. */
object ThemeColors {
    val Accent = PrimaryColor
    val Background = BackgroundColor
    val Foreground = ForegroundColor
    val Surface = SurfaceColor
    val SurfaceVariant = SurfaceVariantColor
    val TextPrimary = Foreground
    val TextSecondary = Color(0xFFB89D9F)
}
