package app.channel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Timed update of a boolean state, run as a coroutine.
 *
 * [kind] selects the behavior:
 *   0, 1 — if [flagState] is set, clear it after 5 seconds
 *   2 — set [flagState] after 3 seconds
 */
internal class FlagResetCoroutine(
    private val flagState: MutableState<Boolean>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Does nothing when the flag is already clear. If the flag is set, it is cleared after
            // 5 s unless the coroutine is cancelled first.
            0 -> {
                if (!flagState.value) return
                delay(5000L)
                flagState.value = false
            }

            // Same as kind 0.
            1 -> {
                if (!flagState.value) return
                delay(5000L)
                flagState.value = false
            }

            else -> {
                // Any kind other than 0 or 1 sets the flag unconditionally after 3 s.
                delay(3000L)
                flagState.value = true
            }
        }
    }
}
