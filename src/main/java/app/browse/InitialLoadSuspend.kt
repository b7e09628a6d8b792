package app.browse

import androidx.compose.runtime.MutableState
import app.flow2.d0_2

// Moves the row state to index 0 until the row has been loaded once, then marks it as loaded.
suspend fun InitialLoadSuspend(flow: d0_2, loadedState: MutableState<Boolean>) {
    // Resets the position to 0 only before the first load. Later calls keep the user's scroll.
    if (!loadedState.value) {
        flow.f(0)
    }
    // Always set, even if already true.
    loadedState.value = true
}
