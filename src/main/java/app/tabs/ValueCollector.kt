/*
 * Implements several flow collectors in one class: kind picks how an emitted value is handled, and
 * the three fields hold that kind's state. Kind 0 mirrors back events into the predictive-back
 * flag and progress. Kinds 1 and 2 keep a running accumulator in a shared ref and emit each new
 * result downstream. Kind 3 counts values, kind 4 publishes them through a state flow created on
 * first use, and any other kind passes the value to a function run in a captured context.
 */
package app.tabs

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.activity.BackEvent
import app.coroutines.CompletedValue
import app.coroutines.DeferredResult
import app.coroutines.ThreadContextSupport
import app.flow.EmptyMarker
import app.flow.FlowAbort
import app.flow.StateFlowView
import app.flow.UndispatchedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job

class ValueCollector(
    @JvmField val kind: Int,
    @JvmField val source: Any?,        // back stack, accumulator ref, counter ref, state ref or emit context
    @JvmField val target: Any?,        // predictive-back flag, operation, downstream, scope or context element count
    @JvmField val next: Any?           // progress, downstream, owner marker, pending result or emitter
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(5, emitContext, ThreadContextSupport.countElements(emitContext), mc.q_2(downstream, null, 25))

    constructor(
        accumulator: Ref.ObjectRef<Any?>,
        operation: suspend (Any?, Any?) -> Any?,
        downstream: FlowCollector<Any?>
    ) : this(1, accumulator, operation, downstream)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as BackEvent
                // Events are ignored while the stack holds one entry or none, so neither the flag
                // nor the progress changes.
                if ((source as State<List<*>>).value.size > 1) {
                    (target as MutableState<Boolean>).value = true
                    (next as MutableFloatState).floatValue = event.progress
                }
            }
            1 -> {
                val accumulator = source as Ref.ObjectRef<Any?>
                val previous = accumulator.element
                // the first value is taken as is, later ones are combined with the accumulator
                accumulator.element =
                    if (previous === EmptyMarker.VALUE) value
                    else (target as suspend (Any?, Any?) -> Any?)(previous, value)
                (next as FlowCollector<Any?>).emit(accumulator.element)
            }
            // Unlike kind 1, there is no empty-marker check: the ref must already hold a starting
            // value, which is combined with every value, the first one included.
            2 -> {
                val accumulator = source as Ref.ObjectRef<Any?>
                accumulator.element = (target as suspend (Any?, Any?) -> Any?)(accumulator.element, value)
                (next as FlowCollector<Any?>).emit(accumulator.element)
            }
            3 -> {
                val consumed = source as Ref.IntRef
                val downstream = target as FlowCollector<Any?>
                val capacity = 1
                // With capacity 1 and a counter starting at 0, the first value raises the counter
                // to 1, which is not below 1. That value therefore goes to FlowAbort.emitAbort
                // together with next rather than to downstream.emit.
                if (++consumed.element < capacity) downstream.emit(value)
                else FlowAbort.emitAbort(downstream, value, next)
            }
            4 -> {
                val stateRef = source as Ref.ObjectRef<MutableStateFlow<Any?>?>
                val state = stateRef.element
                // The state flow is created on the first value only, and that is the one time the
                // pending result is completed with a read-only view. Every later value just
                // updates the stored flow.
                if (state != null) {
                    state.value = value
                } else {
                    val scope = target as CoroutineScope
                    val result = next as DeferredResult
                    val newState = MutableStateFlow(value)
                    // result unused; only the lookup is kept
                    scope.coroutineContext.job
                    result.complete(CompletedValue(StateFlowView(newState)))
                    stateRef.element = newState
                }
            }
            else -> {
                UndispatchedContext.runUndispatched(
                    source as CoroutineContext,
                    value,
                    target,
                    next as suspend (Any?) -> Any?
                )
            }
        }
    }
}
