/*
 * Suspend helpers that push a loading marker, an empty list or a refresh flag into a collector,
 * plus a loop that repeats one call while its scope is active.
 */
package app.flow3

import androidx.paging.RemoteMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import v0.v_2
import app.sync.f_2

internal suspend fun FlowCollector<Any?>.emitLoadingState(): Unit = emit(LoadingState)

internal suspend fun FlowCollector<Any?>.emitEmptyList(): Unit = emit(emptyList<Nothing>())

// No initialize action is available here, so this always emits false.
internal suspend fun FlowCollector<Any?>.emitInitialRefresh() {
    val initializeAction: RemoteMediator.InitializeAction? = null
    emit(initializeAction == RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH)
}

internal suspend fun CoroutineScope.runWhileActive() {
    // Activity is checked before each pass, so cancellation stops the loop at the next check.
    while (this.coroutineContext.isActive) {
        v_2.t(currentCoroutineContext()).U(f_2.i)
    }
}
