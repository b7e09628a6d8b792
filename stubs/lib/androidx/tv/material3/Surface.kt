// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the TV
// Surface, the base of Button, Card and ListItem here. A clickable surface takes focus; focused
// (or pressed, or selected) it draws that state's scale, border, shape and colours; the centre,
// enter and numpad-enter keys press it and call onClick on release (held down long, onLongClick
// instead). The drawing of shape, colour and content colour is handed to
// androidx.compose.material3.Surface.
package androidx.tv.material3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/** The state a surface draws: disabled, pressed, focused and selected win in that order. */
internal class SurfaceState(val enabled: Boolean, val focused: Boolean, val pressed: Boolean, val selected: Boolean)

/** One value per state a surface can be in. */
@Immutable
internal class StateValues<T>(
    val normal: T,
    val focused: T,
    val pressed: T = focused,
    val selected: T = normal,
    val disabled: T = normal
) {
    fun of(state: SurfaceState): T = when {
        !state.enabled -> disabled
        state.pressed -> pressed
        state.focused -> focused
        state.selected -> selected
        else -> normal
    }
}

@Immutable class ClickableSurfaceShape internal constructor(internal val values: StateValues<Shape>)
@Immutable class ClickableSurfaceColors internal constructor(internal val container: StateValues<Color>, internal val content: StateValues<Color>)
@Immutable class ClickableSurfaceScale internal constructor(internal val values: StateValues<Float>)
@Immutable class ClickableSurfaceBorder internal constructor(internal val values: StateValues<Border>)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = ShapeDefaults.Medium): ClickableSurfaceShape =
        ClickableSurfaceShape(StateValues(shape, shape))

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor
    ): ClickableSurfaceColors = ClickableSurfaceColors(
        StateValues(containerColor, focusedContainerColor, pressedContainerColor),
        StateValues(contentColor, focusedContentColor)
    )

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f): ClickableSurfaceScale =
        ClickableSurfaceScale(StateValues(scale, focusedScale))

    fun border(border: Border = NoBorder, focusedBorder: Border = border): ClickableSurfaceBorder =
        ClickableSurfaceBorder(StateValues(border, focusedBorder))
}

@Immutable class SelectableSurfaceShape internal constructor(internal val values: StateValues<Shape>)
@Immutable class SelectableSurfaceScale internal constructor(internal val values: StateValues<Float>)
@Immutable class SelectableSurfaceBorder internal constructor(internal val values: StateValues<Border>)

object SelectableSurfaceDefaults {
    fun shape(shape: Shape = ShapeDefaults.Medium): SelectableSurfaceShape =
        SelectableSurfaceShape(StateValues(shape, shape))

    fun scale(focusedScale: Float = 1.1f): SelectableSurfaceScale =
        SelectableSurfaceScale(StateValues(1f, focusedScale))

    fun border(focusedBorder: Border = NoBorder, selectedBorder: Border = NoBorder): SelectableSurfaceBorder =
        SelectableSurfaceBorder(StateValues(NoBorder, focusedBorder, selected = selectedBorder))
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    content: @Composable BoxScope.() -> Unit
) = InteractiveSurface(
    onClick, null, modifier, true, null, shape.values, colors.container, colors.content,
    scale.values, border.values, content
)

@Composable
fun Surface(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: SelectableSurfaceShape = SelectableSurfaceDefaults.shape(),
    scale: SelectableSurfaceScale = SelectableSurfaceDefaults.scale(),
    border: SelectableSurfaceBorder = SelectableSurfaceDefaults.border(),
    content: @Composable BoxScope.() -> Unit
) {
    val colors = MaterialTheme.colorScheme
    InteractiveSurface(
        onClick, null, modifier, true, selected, shape.values,
        StateValues(colors.surface, colors.inverseSurface, selected = colors.inverseSurface.copy(alpha = 0.5f)),
        StateValues(colors.onSurface, colors.inverseOnSurface, selected = colors.inverseOnSurface),
        scale.values, border.values, content
    )
}

private val EnterKeys = setOf(Key.DirectionCenter, Key.Enter, Key.NumPadEnter)

/** The key press under way on a surface: the press shown, and whether it became a long click. */
private class KeyPress {
    var press: PressInteraction.Press? = null
    var longClicked = false
}

@Composable
internal fun InteractiveSurface(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    selected: Boolean?,
    shape: StateValues<Shape>,
    containerColor: StateValues<Color>,
    contentColor: StateValues<Color>,
    scale: StateValues<Float>,
    border: StateValues<Border>,
    content: @Composable BoxScope.() -> Unit
) {
    val source = remember { MutableInteractionSource() }
    val keyPress = remember { KeyPress() }
    val focused by source.collectIsFocusedAsState()
    val pressed by source.collectIsPressedAsState()
    val state = SurfaceState(enabled, focused, pressed, selected == true)
    val surfaceScale by animateFloatAsState(scale.of(state), label = "surfaceScale")
    androidx.compose.material3.Surface(
        modifier = modifier
            .graphicsLayer { scaleX = surfaceScale; scaleY = surfaceScale }
            .surfaceBorder(border.of(state))
            .onKeyEvent { event ->
                if (!enabled || event.key !in EnterKeys) return@onKeyEvent false
                when (event.type) {
                    KeyEventType.KeyDown -> {
                        val native = event.nativeKeyEvent
                        if (native.repeatCount == 0) {
                            keyPress.press = PressInteraction.Press(Offset.Zero).also { source.tryEmit(it) }
                        } else if (native.isLongPress && onLongClick != null) {
                            keyPress.longClicked = true
                            onLongClick()
                        }
                        true
                    }
                    KeyEventType.KeyUp -> {
                        keyPress.press?.let { source.tryEmit(PressInteraction.Release(it)) }
                        val longClicked = keyPress.longClicked
                        keyPress.press = null
                        keyPress.longClicked = false
                        if (!longClicked) onClick()
                        true
                    }
                    else -> false
                }
            }
            .semantics(mergeDescendants = true) {
                role = Role.Button
                onClick { if (enabled) onClick(); enabled }
                if (onLongClick != null) onLongClick { if (enabled) onLongClick(); enabled }
                if (selected != null) this.selected = selected
                if (!enabled) disabled()
            }
            .focusable(enabled, source),
        shape = shape.of(state),
        color = containerColor.of(state),
        contentColor = contentColor.of(state)
    ) {
        Box(propagateMinConstraints = true, content = content)
    }
}
