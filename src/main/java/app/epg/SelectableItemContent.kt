/*
 * Renders one row of a lazy list, using the constructor's kind to decide how items[index] is read
 * and how selection is shown and changed. Kinds 0 and 1 treat the selection state as a set of
 * keys. Kinds 2 to 7 compare it with one selected key, and any other kind treats the items as
 * season numbers. Every branch reads the selection state during composition and builds its click
 * action through remember, keyed on the item.
 */
package app.epg

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.categories.ItemChip
import app.theme.ColorPalette
import app.ui.series.SeasonLabel
import app.ui.series.readInt
import app.util.CursorUtil

// Lazy list item content; kind picks the item variant rendered for items[index].
class SelectableItemContent(
    private val items: List<*>,
    private val selection: MutableState<*>,
    private val kind: Int
) : @Composable c0.c_2.(Int) -> Unit {
    @Composable
    override fun invoke(scope: c0.c_2, index: Int) {
        // The generic casts only check for Pair, so a key of the wrong type fails when first is
        // used. Items must hold Pair<String, Int> for kinds 0 and 1, Pair<String, String> for
        // kinds 2 to 7, and Int otherwise.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val itemPair = items[index] as Pair<String, Int>
                // selection.value must be a Set here, and membership uses equals on the key, so a
                // set holding "news" marks the pair ("news", 12) as selected.
                val isSelected = (selection.value as Set<*>).contains(itemPair.first)
                // Keyed on both the state object and the key, so the action is rebuilt if either
                // one changes; the branches for kinds 2 to 7 key on the item alone.
                val updateFn = remember(selection, itemPair.first) { SetUpdateAction(itemPair.first, selection, 0) }
                SelectableItem(itemPair.first, itemPair.second, isSelected, 64.dp, updateFn)
            }
            1 -> {
                val itemPair = items[index] as Pair<String, Int>
                val isSelected = (selection.value as Set<*>).contains(itemPair.first)
                val updateFn = remember(selection, itemPair.first) { SetUpdateAction(itemPair.first, selection, 1) }
                SelectableItem(itemPair.first, itemPair.second, isSelected, 68.dp, updateFn)
            }
            2 -> {
                val itemPair = items[index] as Pair<String, String>
                val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(20.dp))
                // A null or non-matching value leaves the item unselected, since the key itself is
                // never null.
                val isSelected = selection.value == itemPair.first
                // For example, with the pair ("a", "A") and selection.value "a", the fill is
                // Accent, or Accent at 0.8 alpha while focused; any other value gives Surface and
                // SurfaceFocused.
                val colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (isSelected) ColorPalette.Accent else ColorPalette.Surface,
                    focusedContainerColor = if (isSelected) ColorPalette.Accent.copy(alpha = 0.8f) else ColorPalette.SurfaceFocused
                )
                val surfaceBorder = ClickableSurfaceDefaults.border(focusedBorder = Border(border = CursorUtil.borderStroke(if (isSelected) o1.r_2.d else ColorPalette.Accent, 2), shape = RoundedCornerShape(20.dp)))
                // A focusedScale of 1.0f keeps the surface the same size when it gains focus.
                val surfaceScale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                val onClick = remember(itemPair.first) { SetUpdateAction(itemPair.first, selection, 2) }
                // Kinds 2 and 3 differ only in the number handed to SetUpdateAction and to
                // EpgSourceLabel.
                Surface(onClick = onClick, shape = shape, colors = colors, scale = surfaceScale, border = surfaceBorder, content = { EpgSourceLabel(itemPair.first, itemPair.second, selection, 0) })
            }
            3 -> {
                val itemPair = items[index] as Pair<String, String>
                val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(20.dp))
                val isSelected = selection.value == itemPair.first
                val colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (isSelected) ColorPalette.Accent else ColorPalette.Surface,
                    focusedContainerColor = if (isSelected) ColorPalette.Accent.copy(alpha = 0.8f) else ColorPalette.SurfaceFocused
                )
                val surfaceBorder = ClickableSurfaceDefaults.border(focusedBorder = Border(border = CursorUtil.borderStroke(if (isSelected) o1.r_2.d else ColorPalette.Accent, 2), shape = RoundedCornerShape(20.dp)))
                val surfaceScale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                val onClick = remember(itemPair.first) { SetUpdateAction(itemPair.first, selection, 3) }
                Surface(onClick = onClick, shape = shape, colors = colors, scale = surfaceScale, border = surfaceBorder, content = { EpgSourceLabel(itemPair.first, itemPair.second, selection, 1) })
            }
            4 -> {
                val itemPair = items[index] as Pair<String, String>
                val isSelected = selection.value == itemPair.first
                val onClick = remember(itemPair.first) { SetUpdateAction(itemPair.first, selection, 4) }
                // The chip shows the pair's second value as its text, while the first value is the
                // key that is compared and passed to the click action.
                ItemChip(itemPair.second, isSelected, onClick)
            }
            5 -> {
                val itemPair = items[index] as Pair<String, String>
                val isSelected = selection.value == itemPair.first
                val onClick = remember(itemPair.first) { SetUpdateAction(itemPair.first, selection, 5) }
                ItemChip(itemPair.second, isSelected, onClick)
            }
            6 -> {
                val itemPair = items[index] as Pair<String, String>
                val isSelected = selection.value == itemPair.first
                // Kind 6 hands 7 to SetUpdateAction here, and kind 7 below hands 6.
                val onClick = remember(itemPair.first) { SetUpdateAction(itemPair.first, selection, 7) }
                ItemChip(itemPair.second, isSelected, onClick)
            }
            7 -> {
                val itemPair = items[index] as Pair<String, String>
                val isSelected = selection.value == itemPair.first
                val onClick = remember(itemPair.first) { SetUpdateAction(itemPair.first, selection, 6) }
                ItemChip(itemPair.second, isSelected, onClick)
            }
            else -> {
                // Any kind outside 0 to 7, negative ones included, lands here, and the element
                // must then be an Int.
                val seasonNumber = items[index] as Int
                // The match goes through readInt, so season 3 counts as selected only when readInt
                // returns 3 for this state.
                val isSelected = readInt(selection) == seasonNumber
                val colors = ClickableSurfaceDefaults.colors(containerColor = if (isSelected) ColorPalette.Accent else ColorPalette.SurfaceMuted, contentColor = ColorPalette.OnSurface)
                val shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp))
                val onClick = remember(seasonNumber) { DeferredCallAction(seasonNumber, selection, 2) }
                // Unselected seasons use the SurfaceMuted fill, and the content color stays
                // OnSurface in both states.
                Surface(onClick = onClick, shape = shape, colors = colors, content = { SeasonLabel(seasonNumber, selection) })
            }
        }
    }
}
