/*
 * Holds the menu status in Compose state, starting at None; equality, hash and text follow its
 * current value.
 */
package contextmenu

import androidx.compose.runtime.mutableStateOf

class ContextMenuState {
    val state = mutableStateOf<MenuStatus>(MenuStatus.None)
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContextMenuState) return false
        return other.state.value == state.value
    }

    override fun hashCode(): Int = state.value.hashCode()
    override fun toString() = "ContextMenuState(status=${state.value})"
}
