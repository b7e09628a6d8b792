// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the
// TV colour scheme, with the colours the app reads and sets. It keeps an
// androidx.compose.material3 scheme, which MaterialTheme hands on to the material3 components
// that do the drawing, plus the TV-only border colour.
package androidx.tv.material3

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class ColorScheme internal constructor(
    internal val material3: androidx.compose.material3.ColorScheme,
    val border: Color
) {
    val primary: Color get() = material3.primary
    val onPrimary: Color get() = material3.onPrimary
    val secondary: Color get() = material3.secondary
    val secondaryContainer: Color get() = material3.secondaryContainer
    val tertiary: Color get() = material3.tertiary
    val background: Color get() = material3.background
    val onBackground: Color get() = material3.onBackground
    val surface: Color get() = material3.surface
    val onSurface: Color get() = material3.onSurface
    val surfaceVariant: Color get() = material3.surfaceVariant
    val onSurfaceVariant: Color get() = material3.onSurfaceVariant
    val inverseSurface: Color get() = material3.inverseSurface
    val inverseOnSurface: Color get() = material3.inverseOnSurface
}

private val Dark = androidx.compose.material3.darkColorScheme()
private val Light = androidx.compose.material3.lightColorScheme()

fun darkColorScheme(
    primary: Color = Dark.primary,
    onPrimary: Color = Dark.onPrimary,
    secondary: Color = Dark.secondary,
    secondaryContainer: Color = Dark.secondaryContainer,
    tertiary: Color = Dark.tertiary,
    background: Color = Dark.background,
    onBackground: Color = Dark.onBackground,
    surface: Color = Dark.surface,
    onSurface: Color = Dark.onSurface,
    surfaceVariant: Color = Dark.surfaceVariant
): ColorScheme = ColorScheme(
    androidx.compose.material3.darkColorScheme(
        primary = primary, onPrimary = onPrimary, secondary = secondary,
        secondaryContainer = secondaryContainer, tertiary = tertiary, background = background,
        onBackground = onBackground, surface = surface, onSurface = onSurface,
        surfaceVariant = surfaceVariant
    ),
    border = Dark.outline
)

fun lightColorScheme(
    primary: Color = Light.primary,
    secondary: Color = Light.secondary,
    tertiary: Color = Light.tertiary
): ColorScheme = ColorScheme(
    androidx.compose.material3.lightColorScheme(primary = primary, secondary = secondary, tertiary = tertiary),
    border = Light.outline
)
