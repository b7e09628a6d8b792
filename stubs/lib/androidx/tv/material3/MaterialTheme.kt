// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the
// TV theme. It provides the TV colour scheme and hands the typography and the material3 form of
// the scheme on to androidx.compose.material3.MaterialTheme, whose LocalContentColor and text
// style the stand-in's components share.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

typealias Typography = androidx.compose.material3.Typography

/** The content colour of text and icons; the same local the material3 components read. */
val LocalContentColor: ProvidableCompositionLocal<Color> = androidx.compose.material3.LocalContentColor

internal val LocalColorScheme = staticCompositionLocalOf { darkColorScheme() }

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalColorScheme provides colorScheme) {
        androidx.compose.material3.MaterialTheme(
            colorScheme = colorScheme.material3,
            typography = typography,
            content = content
        )
    }
}

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.typography

    val shapes: androidx.compose.material3.Shapes
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.shapes
}
