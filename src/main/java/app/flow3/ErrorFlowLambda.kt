/*
 * Suspend helpers that emit an ErrorState from a throwable's message, forward another flow's
 * values, or pass a value on.
 */
package app.flow3

import k5.a0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.ui.home.y1_2

internal suspend fun FlowCollector<Any?>.emitErrorMessage(cause: Throwable): Unit =
    emit(ErrorState(cause.message))

internal suspend fun cancelThenPass(previous: a0_2, next: a0_2): a0_2 {
    (previous.b.d as y1_2).f(null)
    return next
}

internal suspend fun FlowCollector<Any?>.collectFlow(flow: Flow<Any?>): Unit = emitAll(flow)
