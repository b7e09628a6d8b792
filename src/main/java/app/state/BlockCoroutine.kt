/*
 * Runs the stored suspending block with a new CountdownHost as its receiver, built from the shared
 * state and the scope's coroutine context.
 */
package app.state

import kotlinx.coroutines.CoroutineScope

class BlockCoroutine<T>(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val block: suspend CountdownHost<T>.() -> Unit,
    private val state: MutableValueState<T>,
) {
    suspend fun run() {
        CountdownHost(state, scope.coroutineContext).block()
    }
}
