// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the TV
// ListItem, a focusable, selectable surface (see Surface.kt) whose row is drawn by
// androidx.compose.material3.ListItem in the surface's content colour.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.ShapeDefaults

@Immutable class ListItemShape internal constructor(internal val values: StateValues<Shape>)
@Immutable class ListItemColors internal constructor(internal val container: StateValues<Color>, internal val content: StateValues<Color>)
@Immutable class ListItemScale internal constructor(internal val values: StateValues<Float>)

object ListItemDefaults {
    fun shape(shape: Shape = ShapeDefaults.Small): ListItemShape = ListItemShape(StateValues(shape, shape))

    @Composable
    @ReadOnlyComposable
    fun colors(
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        selectedContainerColor: Color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f),
        selectedContentColor: Color = MaterialTheme.colorScheme.onSurface
    ): ListItemColors = ListItemColors(
        StateValues(Color.Transparent, focusedContainerColor, selected = selectedContainerColor),
        StateValues(
            MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.inverseOnSurface,
            selected = selectedContentColor
        )
    )

    fun scale(focusedScale: Float = 1.027f): ListItemScale = ListItemScale(StateValues(1f, focusedScale))
}

@Composable
fun ListItem(
    selected: Boolean,
    onClick: () -> Unit,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
    shape: ListItemShape = ListItemDefaults.shape(),
    colors: ListItemColors = ListItemDefaults.colors(),
    scale: ListItemScale = ListItemDefaults.scale()
) = InteractiveSurface(
    onClick, null, modifier, true, selected, shape.values, colors.container, colors.content,
    scale.values, StateValues(NoBorder, NoBorder)
) {
    val contentColor = LocalContentColor.current
    androidx.compose.material3.ListItem(
        headlineContent = headlineContent,
        trailingContent = trailingContent,
        colors = androidx.compose.material3.ListItemDefaults.colors(
            containerColor = Color.Transparent,
            headlineColor = contentColor,
            trailingIconColor = contentColor
        )
    )
}
