/*
 * Swaps one home section with its neighbour, above it when type is 0 and below it for any other
 * type, then renumbers positions, updates the selection and scrolls the list to the section's new
 * place. A move past either end of the list does nothing.
 */
package app.categories

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.m3u.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MoveSectionAction(
    private val index: Int,
    private val scope: CoroutineScope,
    private val sections: MutableState<List<ProfileHomeSectionPreference>>,
    private val selectedSectionId: MutableState<Int?>,
    private val listState: LazyListState,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            // Move the section one place up
            0 -> {
                if (index > 0) {
                    val list = sections.value.toMutableList()
                    val preference = list[index]
                    val target = index - 1
                    list[index] = list[target]
                    list[target] = preference
                    // Positions are rewritten from list order so each item's position equals its
                    // index after the swap, e.g. moving index 2 up leaves the two swapped items at
                    // positions 1 and 2.
                    sections.value = list.mapIndexed { position, item -> item.copy(position = position) }
                    // The selection is compared as an index, not as a section id: it follows the
                    // moved section only when it held that index, and is cleared otherwise.
                    if (selectedSectionId.value == index) {
                        selectedSectionId.value = target
                    } else {
                        selectedSectionId.value = null
                    }
                    scope.launch { listState.animateScrollToItem(index - 1) }
                }
            }
            // Move the section one place down
            else -> {
                // For an empty list last is -1, so no index passes the check.
                val last = sections.value.size - 1
                if (index < last) {
                    val list = sections.value.toMutableList()
                    val preference = list[index]
                    val target = index + 1
                    list[index] = list[target]
                    list[target] = preference
                    sections.value = list.mapIndexed { position, item -> item.copy(position = position) }
                    if (selectedSectionId.value == index) {
                        selectedSectionId.value = target
                    } else {
                        selectedSectionId.value = null
                    }
                    scope.launch { listState.animateScrollToItem(index + 1) }
                }
            }
        }
    }
}
