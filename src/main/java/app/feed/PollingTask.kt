/*
 * Stamps timer with the wall-clock time at once, then again every 30 s (kind 0), 60 s (kind 1) or
 * 1 s (other kinds), until its coroutine is cancelled.
 */
package app.feed

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

class PollingTask(private val timer: MutableLongState, private val kind: Int) {

    suspend fun poll() {
        val interval = when (kind) {
            0 -> 30_000L
            1 -> 60_000L
            else -> 1_000L
        }
        while (true) {
            timer.longValue = System.currentTimeMillis()
            delay(interval)
        }
    }
}
