/*
 * Runs one of several suspend tasks chosen by kind, and each constructor decides which generic
 * field holds which object. Kind 0 drives a predictive back gesture: it prepares the top two
 * entries, feeds back events into the shared progress and flag states, and pops the top entry when
 * the event flow completes. Kind 2 runs a recomposer. It claims the recomposer for the calling
 * job, registers a snapshot write observer and joins the shared set of running recomposers, then
 * undoes all three once the recompose step finishes or fails.
 */
package app.tabs

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.p0
import app.compose.ClockSource
import app.compose.RecomposeStep
import app.compose.RecomposerCore
import app.compose.RunnerInfo
import app.compose.RunnerState
import app.navigation.BackStackEntry
import app.persistent.EndOfChain
import app.persistent.Links
import app.persistent.OrderedSet
import app.snapshot.ObserverRegistration
import app.snapshot.SnapshotGlobals
import app.util.Errors
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job

class RecomposeTask private constructor(
    @JvmField val kind: Int,
    @JvmField val navigator: Any?,     // back navigator (kind 0)
    @JvmField val subject: Any?,       // back stack (kind 0) or recomposer (kind 2)
    @JvmField val payload: Any?,       // progress (kind 0), result list (kind 1) or clock (kind 2)
    @JvmField val extra: Any?          // predictive-back flag (kind 0), handlers (kind 1) or step (kind 2)
) : suspend (Any?) -> Any? {

    constructor(
        navigator: BackNavigator,
        backStack: MutableState<List<Any?>>,
        progress: MutableFloatState,
        inPredictiveBack: MutableState<Boolean>
    ) : this(0, navigator, backStack, progress, inPredictiveBack)

    constructor(handlers: List<Any?>, results: ArrayList<Any?>) : this(1, null, null, results, handlers)

    constructor(core: RecomposerCore, step: RecomposeStep, clock: ClockSource) : this(2, null, core, clock, step)

    override suspend fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val backEvents = p1 as Flow<Any?>
                val backStack = subject as State<List<Any?>>
                val progress = payload as MutableFloatState
                val inPredictiveBack = extra as MutableState<Boolean>
                val backNavigator = navigator as BackNavigator
                var currentEntry: BackStackEntry? = null
                // With one entry or none there is nothing to go back to, so progress is not reset,
                // no transition is prepared and the later pop is skipped. Both the top entry and
                // the one beneath it are prepared, so either one can be shown during the gesture.
                if (backStack.value.size > 1) {
                    progress.floatValue = 0f
                    currentEntry = backStack.value.lastOrNull() as BackStackEntry?
                    backNavigator.prepareTransition(currentEntry!!)
                    backNavigator.prepareTransition(backStack.value[backStack.value.size - 2] as BackStackEntry)
                }
                try {
                    backEvents.collect(ValueCollector(0, backStack, inPredictiveBack, progress))
                    // Normal completion of the event flow commits the gesture. The flag is cleared
                    // before popping the entry that was on top when the gesture began, not
                    // whatever is on top now.
                    if (backStack.value.size > 1) {
                        inPredictiveBack.value = false
                        backNavigator.pop(currentEntry!!, false)
                    }
                } catch (e: CancellationException) {
                    if (backStack.value.size > 1) {
                        inPredictiveBack.value = false
                    }
                }
                return Unit
            }
            1 -> {
                val iterator = (extra as List<Any?>).iterator()
                // With no handlers, the input value is returned unchanged.
                if (!iterator.hasNext()) return p1
                // the first element either fails the null check or ends in Errors.fail()
                if (iterator.next() == null) throw NullPointerException()
                Errors.fail()
                return null
            }
            else -> {
                val core = subject as RecomposerCore
                val callingJob = (p1 as CoroutineScope).coroutineContext.job
                // The checks and the claim share one lock, so two runners cannot both see
                // runnerJob as null. A stored close cause is rethrown before the state checks.
                synchronized(core.lock) {
                    core.closeCause?.let { throw it }
                    if (core.state.value <= RunnerState.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (core.runnerJob != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    core.runnerJob = callingJob
                    core.updateStateLocked()
                }
                val observer = a0.j1_2(core, 18)
                SnapshotGlobals.advance(f1.a_2.i)
                synchronized(SnapshotGlobals.lock) {
                    SnapshotGlobals.writeObservers = SnapshotGlobals.writeObservers + observer
                }
                val registration = ObserverRegistration(observer)

                // append this runner's info to the shared ordered set
                val running = RecomposerCore.runningRecomposers
                val info = core.info
                var current: OrderedSet
                var updated: OrderedSet
                // Appends to a persistent ordered set, kept as first, last and a map of
                // previous/next links, without locking. Adding B to {A} gives first A and last B,
                // with A's next set to B and B's previous set to A. An info that is already
                // present leaves the set unchanged, which also ends the loop, and a failed
                // compare-and-set retries on the fresh value.
                do {
                    current = running.value as OrderedSet
                    val end = EndOfChain.VALUE
                    val links = current.links
                    updated = if (links.containsKey(info)) {
                        current
                    } else if (current.isEmpty()) {
                        OrderedSet(info, info, links.put(info, Links(end, end)))
                    } else {
                        val last = current.last
                        val lastLinks = links.get(last)!! as Links
                        OrderedSet(
                            current.first,
                            info,
                            links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, end))
                        )
                    }
                } while (current !== updated && !running.compareAndSet(current, updated))

                try {
                    val compositions = synchronized(core.lock) { core.knownCompositionsLocked() }
                    // Every known composition is invalidated, so the new runner recomposes each of
                    // them at least once.
                    for (i in 0 until compositions.size) {
                        compositions[i].invalidateAll()
                    }
                    coroutineScope(p0(extra as RecomposeStep, payload as ClockSource, null, 8) as suspend CoroutineScope.() -> Any?)
                } finally {
                    registration.dispose()
                    // runnerJob is cleared only if it still belongs to this call, which leaves any
                    // other job's claim in place.
                    synchronized(core.lock) {
                        if (core.runnerJob === callingJob) {
                            core.runnerJob = null
                        }
                        core.updateStateLocked()
                    }
                    RunnerInfo.unregister(core.info)
                }
                return Unit
            }
        }
    }
}
