/*
 * Emits one empty list to the collector, suspending until it is accepted.
 */
package app.coroutines2

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitOnceLambda(collector: FlowCollector<Any?>) {
    collector.emit(emptyList<Any?>())
}
