// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the TV
// Button, a focusable surface (see Surface.kt) holding its content in a padded row with the
// labelLarge text style.
package androidx.tv.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Immutable class ButtonShape internal constructor(internal val values: StateValues<Shape>)
@Immutable class ButtonColors internal constructor(internal val container: StateValues<Color>, internal val content: StateValues<Color>)
@Immutable class ButtonScale internal constructor(internal val values: StateValues<Float>)
@Immutable class ButtonBorder internal constructor(internal val values: StateValues<Border>)

object ButtonDefaults {
    val ContentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)

    fun shape(shape: Shape = CircleShape): ButtonShape = ButtonShape(StateValues(shape, shape))

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
        disabledContainerColor: Color = containerColor.copy(alpha = 0.4f),
        disabledContentColor: Color = contentColor.copy(alpha = 0.8f)
    ): ButtonColors = ButtonColors(
        StateValues(containerColor, focusedContainerColor, pressedContainerColor, disabled = disabledContainerColor),
        StateValues(contentColor, focusedContentColor, pressedContentColor, disabled = disabledContentColor)
    )

    fun scale(focusedScale: Float = 1.1f): ButtonScale = ButtonScale(StateValues(1f, focusedScale))

    fun border(focusedBorder: Border = NoBorder): ButtonBorder = ButtonBorder(StateValues(NoBorder, focusedBorder))
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonDefaults.scale(),
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    border: ButtonBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) = InteractiveSurface(
    onClick, null, modifier, enabled, null, shape.values, colors.container, colors.content,
    scale.values, border.values
) {
    ProvideTextStyle(MaterialTheme.typography.labelLarge) {
        Row(
            Modifier.defaultMinSize(minWidth = 58.dp, minHeight = 40.dp).padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
