/*
 * Draws one clickable avatar tile whose look comes from the shared avatarIndex state. A
 * non-negative index picks a drawable named avatar_N. A negative index instead fills the tile with
 * a solid color and shows no image. Both lookups are remembered per index value, so they run again
 * only when the index changes. Clicking the tile sets the shared selected state to true.
 */
package app.categories

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.tv.R
import theme.ColorPalette

@Composable
internal fun AvatarItemContent(
    kind: Int,
    avatarIndex: MutableIntState,
    context: Context,
    selected: MutableState<Boolean>,
    focused: MutableState<Boolean>,
) {
    val avatarIndex1 = avatarIndex.intValue
    // Negative indexes select a plain color instead of a drawable avatar.
    val isGradient = avatarIndex1 < 0
    // The index wraps modulo 30 before the name lookup, so 47 loads "avatar_17". getIdentifier
    // returns 0 when no drawable has that name, and the code then falls back to
    // R.drawable.avatar_0. Negative indexes store 0, but that value never reaches painterResource.
    val resId = remember(avatarIndex1) {
        if (!isGradient && avatarIndex1 >= 0) {
            val avatarNum = avatarIndex1 % 30
            val name = "avatar_$avatarNum"
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            if (id != 0) id else R.drawable.avatar_0
        } else 0
    }
    // Each value from -2 to -8 has its own color. Any other negative value, such as -1 or -9, gets
    // the else color. A non-negative index gives Transparent, so the surface's container color
    // shows behind the image.
    val gradientColor = remember(avatarIndex1) {
        if (isGradient) {
            Color(
                when (avatarIndex1) {
                    -8 -> 0xFFFFB300
                    -7 -> 0xFFD81B60
                    -6 -> 0xFF00ACC1
                    -5 -> 0xFFFB8C00
                    -4 -> 0xFF8E24AA
                    -3 -> 0xFF43A047
                    -2 -> 0xFF1E88E5
                    else -> 0xFFE53935
                }
            )
        } else Color.Transparent
    }
    val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp))
    val colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(0xFF1C0F0F),
        focusedContainerColor = Color(0xFF2A1616)
    )
    val border = ClickableSurfaceDefaults.border(
        focusedBorder = Border(
            border = BorderStroke(2.dp, ColorPalette.Primary),
            shape = RoundedCornerShape(12.dp)
        )
    )

    // The click only ever sets selected to true and never clears it. A focusedScale of 1.0f keeps
    // the tile from growing on focus, so only the container color and the border change.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        onClick = { selected.value = true },
        shape = shape,
        colors = colors,
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = border,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradientColor),
            contentAlignment = Alignment.Center
        ) {
            // This guard keeps the placeholder resId of 0 from reaching painterResource when the
            // index is negative.
            if (!isGradient) {
                Image(
                    painter = painterResource(id = resId),
                    contentDescription = null,
                )
            }
        }
    }
}
