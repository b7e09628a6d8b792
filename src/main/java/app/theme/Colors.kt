package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.palette.BackgroundColor
import app.palette.ForegroundColor
import app.palette.PrimaryColor
import app.palette.SecondaryContainerColor
import app.palette.SurfaceColor
import app.palette.SurfaceVariantColor

// The app's colours and spacing under the names the screens importing app.theme use: a red
// accent, white and muted pink-grey text on dark reds.

val Accent = PrimaryColor
val AccentColor = Accent
val AppRed = Accent
val DarkBackground = BackgroundColor
val TextPrimary = ForegroundColor
val TextSecondary = Color(0xFFB89D9F)
val TextMuted = Color(0xFF8A7677)
val IconTint = TextSecondary
val headerTextColor = TextSecondary
val ShimmerColor = SurfaceColor

object AppColors {
    val Accent = PrimaryColor
    val BadgeBackground = SurfaceVariantColor
    val FocusedBorder = ForegroundColor
    val TextPrimary = ForegroundColor
    val TextSecondary = Color(0xFFB89D9F)
    val highlight = Color(0xFFFF6B6B)

    @get:JvmName("getAccentAlias")
    val accent = Accent
}

object ColorPalette {
    val Accent = PrimaryColor
    val Surface = SurfaceColor
    val SurfaceFocused = SurfaceVariantColor
    val SurfaceMuted = Color(0xFF221414)
    val OnSurface = ForegroundColor
    val Panel = Surface
    val PanelFocused = SurfaceFocused
    val OnPanel = OnSurface
    val TextSecondary = Color(0xFFB89D9F)
    val RatingHigh = Color(0xFF4ADE80)
    val RatingMedium = Color(0xFFFFB800)
    val RatingLow = Color(0xFFFF6B6B)

    @get:JvmName("getAccentAlias")
    val accent = Accent
    val outline = SecondaryContainerColor
    val textPrimary = OnSurface
    @get:JvmName("getTextSecondaryAlias")
    val textSecondary = TextSecondary
    val subtleText = Color(0xFF8A7677)

    /** The same white as textPrimary, as the ARGB long Java callers read. */
    const val textColor = 0xFFFFFFFF
}

object Spacing {
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    val extraLarge = 32.dp
}
