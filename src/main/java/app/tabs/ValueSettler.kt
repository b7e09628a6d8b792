/*
 * Settles a seekable transition for one entry from a fraction. A positive fraction seeks to that
 * point toward the current target. Zero runs a mutation under the state's mutex with the entry and
 * the current transition, and a negative fraction does nothing.
 */
package app.tabs

import app.animation.MutexSupport
import app.animation.SeekableState
import app.navigation.BackStackEntry
import kotlinx.coroutines.CoroutineScope

class ValueSettler(
    @JvmField val fraction: Float,
    @JvmField val transitionState: SeekableState,
    @JvmField val entry: BackStackEntry
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (fraction > 0f) {
            transitionState.seekTo(fraction, transitionState.target.value)
        }
        if (fraction == 0f) {
            // snaps to the entry unless the transition already rests on it
            val transition = transitionState.transition
            if (transition != null &&
                (transitionState.current.value != entry || transitionState.target.value != entry)
            ) {
                MutexSupport.mutate(transitionState.mutex, t.t0_2(transitionState, entry, transition, null))
            }
        }
    }
}
