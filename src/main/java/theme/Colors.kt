package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The app's colours and sizes under the names the screens of this package use: a red accent,
// white and muted pink-grey text on dark reds. Members read as ARGB longs are the ones their
// callers pass as packed colours.

val Accent = Color(0xFFEA2A33)
val AccentColor = Accent
val Primary = Accent
val AccentBorderColor = Accent
val BorderFocused = Color(0xFFFFFFFF)
val ContentColor = Color(0xFFFFFFFF)
val SurfaceFocused = Color(0xFF382929)
val SectionTitleSize = 20.sp

object AppColors {
    val Accent = Color(0xFFEA2A33)
    val Background = Color(0xFF1C0F0F)
    val FocusGlow = Accent
    val Shimmer = Color(0xFF2A1616)
    val ShimmerBase = Shimmer
    val TextPrimary = Color(0xFFFFFFFF)
    val TextSecondary = Color(0xFFB89D9F)

    @get:JvmName("getAccentAlias")
    val accent = Accent
    @get:JvmName("getTextPrimaryAlias")
    val textPrimary = TextPrimary
    @get:JvmName("getTextSecondaryAlias")
    val textSecondary = TextSecondary
}

object ColorPalette {
    val Primary = Color(0xFFEA2A33)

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
    val accent = Color(0xFFEA2A33)
}

object ProgressColors {
    const val fill = 0xFFEA2A33
}

object Dimens {
    val rowEdgePadding = 48.dp
    val headerPadding = PaddingValues(start = rowEdgePadding, bottom = 12.dp)
    val headerFontSize = 20.sp
}
