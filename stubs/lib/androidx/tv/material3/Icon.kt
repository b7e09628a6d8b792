// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): Icon,
// drawn by androidx.compose.material3.Icon. The ImageVector form keeps the library's compiled
// name, which the app's Java callers name (IconKt.Icon_ww6aTOc_3).
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

@JvmName("Icon_ww6aTOc_3")
@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
}

@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)
}
