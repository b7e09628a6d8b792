package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.palette.BackgroundColor
import app.palette.ForegroundColor
import app.palette.PrimaryColor
import app.palette.SurfaceColor
import app.palette.SurfaceVariantColor

// The app's colours and sizes under the names the screens of this package use: a red accent,
// white and muted pink-grey text on dark reds. Members read as ARGB longs are the ones their
// callers pass as packed colours.

val Accent = PrimaryColor
val AccentColor = Accent
val Primary = Accent
val AccentBorderColor = Accent
val BorderFocused = ForegroundColor
val ContentColor = ForegroundColor
val SurfaceFocused = SurfaceVariantColor
val SectionTitleSize = 20.sp

object AppColors {
    val Accent = PrimaryColor
    val Background = BackgroundColor
    val FocusGlow = Accent
    val Shimmer = SurfaceColor
    val ShimmerBase = Shimmer
    val TextPrimary = ForegroundColor
    val TextSecondary = Color(0xFFB89D9F)

    @get:JvmName("getAccentAlias")
    val accent = Accent
    @get:JvmName("getTextPrimaryAlias")
    val textPrimary = TextPrimary
    @get:JvmName("getTextSecondaryAlias")
    val textSecondary = TextSecondary
}

object ColorPalette {
    val Primary = PrimaryColor

    const val accent = 0xFFEA2A33
    const val iconTint = 0xFFB89D9F
    const val primaryText = 0xFFFFFFFF
}

object Palette {
    const val accent = 0xFFEA2A33
    const val highlight = 0xFFFF6B6B
    const val defaultColor = 0xFFFFFFFF
}

object TV3MPalette {
    val accent = PrimaryColor
}

object ProgressColors {
    const val fill = 0xFFEA2A33
}

object Dimens {
    val rowEdgePadding = 48.dp
    val headerPadding = PaddingValues(start = rowEdgePadding, bottom = 12.dp)
    val headerFontSize = 20.sp
}
