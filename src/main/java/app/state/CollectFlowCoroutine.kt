/*
 * Collects the flow into a ProgrammeDaoWrapper built from the given collector and the kind value.
 */
package app.state

import kotlinx.coroutines.flow.Flow

class CollectFlowCoroutine<T>(
    private val kind: Int,
    private val flow: Flow<T>,
    private val collector: CountdownHost<T>,
    ) {
    suspend fun run() {
        flow.collect(ProgrammeDaoWrapper(collector, kind))
    }
}
