/*
 * Runs one of two hand-written suspend state machines, chosen by kind: kind 0 raises an integer
 * state value every 60 ms without end, and any other kind emits RefreshSignal once to a flow
 * collector and finishes. Invoke builds a fresh instance through create and starts it, while label
 * and subject carry the resume point and the receiver across suspensions.
 */
package app.ticker

import app.flow3.RefreshSignal
import app.logs.Logger
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.flow.FlowCollector
import app.state.l1_2

class TickerCoroutine(arity: Int, @JvmField val kind: Int, completion: Continuation<*>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not yet started and 1 means resumed after a suspension; any other value fails and
     * returns null.
     */
    @JvmField var label = 0
    @JvmField var subject: Any? = null

    /**
     * Each call makes a new instance with the same kind, so the instance being called is not
     * advanced itself.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*>? {
        when (kind) {
            0 -> {
                val f = TickerCoroutine(2, 0, completion)
                f.subject = value
                return f
            }
            else -> {
                val f = TickerCoroutine(2, 1, completion)
                f.subject = value
                return f
            }
        }
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        when (kind) {
            0 -> {
                // The counter loop never completes, so the caller always sees a suspension.
                (create(receiver as l1_2, completion as Continuation<*>?) as TickerCoroutine).invokeSuspend(Unit)
                return COROUTINE_SUSPENDED
            }
            else -> return (create(receiver as FlowCollector<*>, completion as Continuation<*>?) as TickerCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val infiniteTransition = subject as l1_2
                val currentLabel = label
                when (currentLabel) {
                    // Labels 0 and 1 both only rethrow a failed result, then enter the loop.
                    0 -> ResultKt.throwOnFailure(result)
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Increments the state value every 60 ms until cancelled.
                do {
                    // Reads the current value and stores it plus one, so 5 becomes 6.
                    val next = (infiniteTransition.f.value as Number).toInt() + 1
                    infiniteTransition.setValue(next)
                    val interval = 60.toDuration(DurationUnit.MILLISECONDS)
                    // Subject and label are saved before delay so that a resume re-enters the loop
                    // at label 1.
                    this.subject = infiniteTransition
                    this.label = 1
                } while (DelayKt.delay(interval, this) != COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            else -> {
                val collector = subject as FlowCollector<Any?>
                val currentLabel = label
                when (currentLabel) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Subject is cleared before emitting; the collector stays in a local.
                        subject = null
                        this.label = 1
                        if (collector.emit(RefreshSignal, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached when emit completes directly or on resumption at label 1.
                return Unit
            }
        }
    }
}
