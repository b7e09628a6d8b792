// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the TV
// Card, a focusable surface (see Surface.kt) holding its content in a column.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Immutable class CardShape internal constructor(internal val values: StateValues<Shape>)
@Immutable class CardColors internal constructor(internal val container: StateValues<Color>, internal val content: StateValues<Color>)
@Immutable class CardScale internal constructor(internal val values: StateValues<Float>)
@Immutable class CardBorder internal constructor(internal val values: StateValues<Border>)

object CardDefaults {
    private val ContainerShape = RoundedCornerShape(8.dp)

    fun shape(shape: Shape = ContainerShape): CardShape = CardShape(StateValues(shape, shape))

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        focusedContainerColor: Color = containerColor
    ): CardColors = CardColors(
        StateValues(containerColor, focusedContainerColor),
        StateValues(MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.onSurface)
    )

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f): CardScale = CardScale(StateValues(scale, focusedScale))

    @Composable
    @ReadOnlyComposable
    fun border(
        focusedBorder: Border = Border(BorderStroke(3.dp, MaterialTheme.colorScheme.border), shape = ContainerShape)
    ): CardBorder = CardBorder(StateValues(NoBorder, focusedBorder))
}

@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: CardShape = CardDefaults.shape(),
    colors: CardColors = CardDefaults.colors(),
    scale: CardScale = CardDefaults.scale(),
    border: CardBorder = CardDefaults.border(),
    content: @Composable ColumnScope.() -> Unit
) = InteractiveSurface(
    onClick, onLongClick, modifier, true, null, shape.values, colors.container, colors.content,
    scale.values, border.values
) {
    Column(content = content)
}
