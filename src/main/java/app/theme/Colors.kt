package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The app's colours and spacing under the names the screens importing app.theme use: a red
// accent, white and muted pink-grey text on dark reds.

val Accent = Color(0xFFEA2A33)
val AccentColor = Accent
val AppRed = Accent
val DarkBackground = Color(0xFF1C0F0F)
val TextPrimary = Color(0xFFFFFFFF)
val TextSecondary = Color(0xFFB89D9F)
val TextMuted = Color(0xFF8A7677)
val IconTint = TextSecondary
val headerTextColor = TextSecondary
val ShimmerColor = Color(0xFF2A1616)

object AppColors {
    val Accent = Color(0xFFEA2A33)
    val BadgeBackground = Color(0xFF382929)
    val FocusedBorder = Color(0xFFFFFFFF)
    val TextPrimary = Color(0xFFFFFFFF)
    val TextSecondary = Color(0xFFB89D9F)
    val highlight = Color(0xFFFF6B6B)

    @get:JvmName("getAccentAlias")
    val accent = Accent
}

object ColorPalette {
    val Accent = Color(0xFFEA2A33)
    val Surface = Color(0xFF2A1616)
    val SurfaceFocused = Color(0xFF382929)
    val SurfaceMuted = Color(0xFF221414)
    val OnSurface = Color(0xFFFFFFFF)
    val Panel = Surface
    val PanelFocused = SurfaceFocused
    val OnPanel = OnSurface
    val TextSecondary = Color(0xFFB89D9F)
    val RatingHigh = Color(0xFF4ADE80)
    val RatingMedium = Color(0xFFFFB800)
    val RatingLow = Color(0xFFFF6B6B)

    @get:JvmName("getAccentAlias")
    val accent = Accent
    val outline = Color(0xFF4A3636)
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
