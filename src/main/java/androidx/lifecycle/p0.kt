/*
 * Runs a family of suspend blocks through one shared state machine. The variant number c picks the
 * body that create, invoke and invokeSuspend use, and the label f records where a body suspended,
 * so that resuming continues from that step. invoke calls create to get a fresh instance with the
 * same captured values and the new receiver, then starts it with a Unit result. The bodies cover
 * several jobs: a lifecycle block on the main immediate dispatcher, draining a channel to advance
 * the global snapshot, reading and streaming store states, sending store updates to a write actor,
 * completing a deferred, collecting snapshot and source flows, recomputing an observed node under
 * its mutex, and scroll blocks under a mutation priority. Variant 11 builds a variant 10 instance,
 * and variant 12 builds a variant 0 instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.lifecycle

import actors.AtomicHolder
import callbacks.StateReader
import channelflow.ChannelBackedFlow
import channels.ClosedResult
import channels.ClosedSendException
import channels.FailedResult
import channels.QueueChannel
import channels.QueueChannelIterator
import channels.Receiver
import channels.SendResults
import components.ObservedNode
import components.ObservedState
import components.Observers
import components.ReadCallbacks
import coroutines.Completable
import coroutines.Coroutines
import coroutines.DeferredResult
import coroutines.Scope
import datastore.CompletionLambda
import datastore.DataState
import datastore.ErrorState
import datastore.FinalState
import datastore.State
import datastore.StateLambda
import datastore.StoreImpl
import datastore.StoreLambda
import datastore.UninitializedState
import datastore.UpdateMessage
import errors.Failures
import flow.Collector
import flow.FinallyFlow
import flow.FlowCollectors
import flow.FlowSource
import flow.ForwardingCollector
import flow.OperatorFlow
import flowbuilders.BlockFlow
import gestures.ScrollController
import gestures.ScrollReceiver
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.createFailure
import lambdas.FlowLambda
import loader.MainLoader
import mutation.MutateLambda
import mutation.Priority
import runtime.ActionState
import runtime.CollectLambda
import runtime.ProduceScope
import runtime.ScopedAction
import runtime.SnapshotFlows
import runtime.SnapshotValue
import runtime.ValueCollector
import snapshots.Snapshots
import snapshots.StateObserver
import support.CoroutineHelpers
import sync.Lock
import sync.MutexLock
import ui.SnapshotNotifier

// Shared body for several suspend blocks: [c] selects the block, [f] is the resume label,
// [i], [l] and [m] hold the block's captured values and state between suspensions.
class p0 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume label, starting at 0. Each body sets it just before a call that may suspend, and
     * reads it when re-entered. Any label that a body does not expect raises the "resume before
     * invoke" illegal-state error and returns null.
     */
    @JvmField
    var f: Int = 0

    /**
     * Variant selector, fixed at construction. It holds 0 to 11 for the listed bodies; any other
     * value takes the else branches, which behave as variant 12.
     */
    @JvmField
    val c: Int

    /**
     * Either a captured value (lifecycle, store, deferred, priority, collector) or a local that
     * must survive a suspension. For example, variant 1 keeps its channel iterator here and
     * variant 7 keeps its node.
     */
    @JvmField
    var l: Any? = null

    /**
     * Captured value that stays the same for the whole run, such as the block to run, the store,
     * the channel, the node or the flow source.
     */
    @JvmField
    val m: Any?

    @JvmField
    var i: Any? = null

    /**
     * Used only for variant 11. The controller goes in i, not l, because create for variant 11
     * copies i from this instance instead of storing the incoming receiver.
     */
    constructor(controller: ScrollController, priority: Priority, block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        c = 11
        i = controller
        l = priority
        m = block
    }

    /**
     * Single-capture form, used by create for variants 1, 2 and 7. It leaves l null.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        c = variant
        m = captured
    }

    /**
     * Variant 3 form, which keeps the store in l and the update block in m.
     */
    constructor(store: StoreImpl, block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        c = 3
        l = store
        m = block
    }

    /**
     * Variant 4 form, which keeps the deferred to complete in l and the block to run in m.
     */
    constructor(deferred: DeferredResult, block: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        c = 4
        l = deferred
        m = block
    }

    /**
     * Two-capture form, used for variants 0, 5, 6, 8, 9, 10 and 12. It is also how variant 11
     * builds its variant 10 block and how variant 12 builds its variant 0 block.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        c = variant
        l = first
        m = second
    }

    /**
     * Makes a fresh instance for each start, so that every run has its own label and saved locals.
     * Most variants store the incoming value in i as the receiver. For example, variant 5 called
     * with a produce scope S returns a copy with the same l and m, with i = S and f = 0.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        val created: p0 = when (c) {
            0 -> {
                val block = p0(l, m, next, 0)
                block.i = value
                block
            }
            // Variants 1 and 7 ignore the incoming receiver, because their bodies read only m.
            1 -> p0(m, next, 1)
            2 -> {
                val block = p0(m, next, 2)
                block.i = value
                block
            }
            3 -> {
                val block = p0(l as StoreImpl, m as Function2<*, *, *>, next)
                block.i = value
                block
            }
            4 -> {
                val block = p0(l as DeferredResult, m as Function2<*, *, *>, next)
                block.i = value
                block
            }
            5 -> {
                val block = p0(l, m, next, 5)
                block.i = value
                block
            }
            6 -> {
                val block = p0(l, m, next, 6)
                block.i = value
                block
            }
            7 -> p0(m, next, 7)
            8 -> {
                val block = p0(l, m, next, 8)
                block.i = value
                block
            }
            9 -> {
                val block = p0(l, m, next, 9)
                block.i = value
                block
            }
            10 -> {
                val block = p0(l, m, next, 10)
                block.i = value
                block
            }
            // The incoming value is dropped here; the copy reuses the controller already held in
            // i.
            11 -> p0(i as ScrollController, l as Priority, m as Function2<*, *, *>, next)
            else -> {
                val block = p0(l, m, next, 12)
                block.i = value
                block
            }
        }
        return created as Continuation<Unit>
    }

    /**
     * Each cast checks the receiver type that the variant expects, and a mismatch throws before
     * any body code runs. The return value is either COROUTINE_SUSPENDED or the body's final
     * result.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (c) {
            0 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as Collector, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            4 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            5 -> (create(p1 as ProduceScope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            6 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            7 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            8 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            9 -> (create(p1 as ProduceScope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            10 -> (create(p1 as ScrollReceiver, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            11 -> (create(p1 as Scope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as ProduceScope, p2 as Continuation<*>) as p0).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Starts as the value the coroutine was resumed with. The bodies then reuse it to hold the
        // results of later steps, such as hasNext or a store read.
        var o: Any? = result.value
        when (c) {
            // Runs a block built from the lifecycle, the scope and m on the immediate main
            // dispatcher. After resuming it only rethrows a failure and returns Unit.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as Scope
                    val dispatcher = MainLoader.dispatcher.immediate
                    val block = o0(l as Lifecycle, scope, m as l0_2, null)
                    // The label is set before the call. If withContext suspends, re-entry then
                    // takes the label 1 path, which only checks for failure.
                    f = 1
                    if (Coroutines.withContext(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Drains channel m. For each element it clears the pending flag and advances the
            // global snapshot if that snapshot has modifications. The loop ends when hasNext
            // reports false, and the channel is then cancelled with a null cause.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = f
                val channel: Receiver
                lateinit var iterator: QueueChannelIterator
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the iterator and channel are restored from l and i, because
                    // locals do not survive a suspension.
                    iterator = l as QueueChannelIterator
                    channel = i as Receiver
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    channel = m as QueueChannel
                }
                try {
                    if (label != 0) {
                        CoroutineHelpers.throwOnFailure(o)
                    } else {
                        iterator = QueueChannelIterator(m as QueueChannel)
                        // These are saved before every hasNext call, since any of those calls may
                        // suspend.
                        i = channel
                        l = iterator
                        f = 1
                        o = iterator.hasNext(this)
                        if (o === suspended) {
                            return suspended
                        }
                    }
                    while (o as Boolean) {
                        iterator.next()
                        SnapshotNotifier.pending.set(false)
                        // This is true only when the modified set exists and is non-empty. A null
                        // set or an empty set both skip the advance.
                        val hasChanges = synchronized(Snapshots.lock) {
                            val modified = Snapshots.global.modified
                            modified != null && modified.isNotEmpty()
                        }
                        if (hasChanges) {
                            Snapshots.advanceGlobalSnapshot()
                        }
                        i = channel
                        l = iterator
                        f = 1
                        o = iterator.hasNext(this)
                        if (o === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure, including one delivered on resume, cancels the channel with
                    // that error before it is rethrown.
                    CoroutineHelpers.cancelConsumed(channel, e)
                    throw e
                }
                channel.cancel(null)
                return Unit
            }
            // Streams the store's data to the collector in i. Label 1 reads the current state on
            // the store scope's context, label 2 emits it if it is data, and label 3 emits all
            // later states.
            2 -> {
                val store = m as StoreImpl
                val suspended = COROUTINE_SUSPENDED
                val label = f
                val collector: Collector
                val state: State
                // Labels 2 and 3 skip the first read. Label 2 restores the state and collector
                // saved before the first emit, and label 3 only checks for failure.
                if (label != 0 && label != 1) {
                    if (label != 2) {
                        if (label == 3) {
                            CoroutineHelpers.throwOnFailure(o)
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = l as DataState
                    collector = i as Collector
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    if (label != 0) {
                        collector = i as Collector
                        CoroutineHelpers.throwOnFailure(o)
                    } else {
                        CoroutineHelpers.throwOnFailure(o)
                        collector = i as Collector
                        i = collector
                        f = 1
                        val read = Coroutines.withContext(store.scope.coroutineContext, StoreLambda(store, null, 2), this)
                        if (read === suspended) {
                            return suspended
                        }
                        o = read
                    }
                    // DataState is emitted, UninitializedState raises an error and ErrorState
                    // rethrows its error. FinalState ends the stream with nothing emitted. Any
                    // other state goes to the flow below without a first emission.
                    state = o as State
                    if (state is DataState) {
                        val value = state.value
                        i = collector
                        l = state
                        f = 2
                        if (collector.emit(value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (state is UninitializedState) {
                            Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (state is ErrorState) {
                            throw state.error
                        }
                        if (state is FinalState) {
                            return Unit
                        }
                    }
                }
                // Builds the stream of later states from the cache's states. The state read above
                // is passed to StateLambda, and CompletionLambda is attached through FinallyFlow.
                val updates = OperatorFlow(store.cache.states, StoreLambda(store, null, 0))
                val filtered = OperatorFlow(updates, FlowLambda(2, 1, null), 3)
                val mapped = OperatorFlow(filtered, StateLambda(state, null, 0), 2)
                val values = BlockFlow(mapped, 1)
                val completed = FinallyFlow(values, CompletionLambda(store, null))
                // These are cleared before the last suspension because nothing after emitAll reads
                // them.
                i = null
                l = null
                f = 3
                if (FlowCollectors.emitAll(collector, completed, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Sends an update message to the store's write actor and returns the value that the
            // acknowledgement deferred is completed with. The message holds block m, a new
            // deferred, the current cached state and the caller's coroutine context.
            3 -> {
                val store = l as StoreImpl
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(o)
                        return o
                    }
                    // An unexpected label falls through after the error, so the body returns null.
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as Scope
                    val ack = Coroutines.completableDeferred()
                    val current = store.cache.current()
                    val message = UpdateMessage(m as Function2<*, *, *>, ack, current, scope.coroutineContext)
                    val actor = store.writeActor
                    val sent = (actor.messages as QueueChannel).trySend(message)
                    // A closed queue throws the cause it was closed with. If it was closed with no
                    // cause, it throws ClosedSendException.
                    if (sent is ClosedResult) {
                        val e = SendResults.exceptionOrNull(sent)
                        throw e ?: ClosedSendException("Channel was closed normally")
                    }
                    // Any other failed send reaches the "Check failed." error.
                    if (sent !is FailedResult) {
                        // A consumer is launched only when the counter moves from 0 to 1. For
                        // example, with the counter at 0 a send launches the consumer and the
                        // counter becomes 1; a second send while it is 1 only raises it to 2.
                        if (((actor.remaining as AtomicHolder).value as AtomicInteger).getAndIncrement() == 0) {
                            Coroutines.launch(actor.scope as Scope, null, null, l0_2(actor, null, 7), 3)
                        }
                        f = 1
                        o = ack.await(this)
                        if (o === suspended) {
                            o = suspended
                        }
                        return o
                    }
                    Failures.illegalState("Check failed.")
                }
                return null
            }
            // Runs block m with the scope and completes deferred l with the block's value. If the
            // block fails, the deferred is completed with that exception instead of the error
            // propagating.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = f
                val deferred: Completable
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the deferred comes from i, where it was saved before the block
                    // ran. A failure delivered on resume is turned into a failure value here
                    // rather than thrown.
                    deferred = i as Completable
                    o = try {
                        CoroutineHelpers.throwOnFailure(o)
                        o
                    } catch (e: Throwable) {
                        createFailure(e)
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as Scope
                    deferred = l as DeferredResult
                    val block = m as Function2<Any?, Any?, Any?>
                    o = try {
                        // Saved before invoking, because a suspension inside the block loses the
                        // local.
                        i = deferred
                        f = 1
                        val value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        createFailure(e)
                    }
                }
                // Wrapping the raw value in Result tells a normal value apart from a failure made
                // by createFailure.
                val error = Result<Any?>(o).exceptionOrNull()
                val target = deferred as DeferredResult
                if (error == null) {
                    target.complete(o)
                } else {
                    target.completeExceptionally(error)
                }
                return Unit
            }
            // Collects a snapshot flow of the reads from ObservedState l. Each value goes through
            // a ForwardingCollector into the produce scope, together with the state and m.
            5 -> {
                val state = l as ObservedState
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as ProduceScope
                    val changes = SnapshotFlows.snapshotFlow(StateReader(state, 7))
                    val collector = ForwardingCollector(2, scope, state, m as SnapshotValue)
                    f = 1
                    if (changes.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Turns flow m into a channel within the scope and emits every element into collector
            // l.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as Scope
                    val collector = l as Collector
                    val channel = (m as ChannelBackedFlow).produce(scope)
                    f = 1
                    val emitted = FlowCollectors.emitAllFromChannel(collector, channel, true, this)
                    // A result that is not suspended is treated as Unit, so only a real suspension
                    // returns early.
                    if ((if (emitted !== suspended) Unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Observes the reads of the node's read block with the shared observer, then takes the
            // node's mutex. While holding it, the body refreshes cachedValue and resumes any
            // waiting continuation.
            7 -> {
                var node = m as ObservedNode
                val suspended = COROUTINE_SUSPENDED
                val label = f
                val lock: Lock
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the node and lock come from l and i, because the lock call may
                    // suspend before they are used.
                    node = l as ObservedNode
                    lock = i as MutexLock
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    ((Observers.observer as Lazy<*>).value as StateObserver).observeReads(node, ReadCallbacks.onChanged, node.readBlock)
                    // The observation step runs before the mutex is taken, so it is not serialized
                    // with other holders of this lock.
                    val mutex = node.lock
                    i = mutex
                    l = node
                    f = 1
                    if (mutex.lock(this) === suspended) {
                        return suspended
                    }
                    lock = mutex
                }
                try {
                    node.cachedValue = node.computeValue()
                    val waiter = node.waiter
                    if (waiter != null) {
                        waiter.resumeWith(node.computeValue())
                    }
                    // Clearing the waiter means this path resumes a given continuation at most
                    // once.
                    node.waiter = null
                } finally {
                    // The unlock is in a finally block, so the mutex is released even if
                    // computeValue or the resume throws.
                    lock.unlock(null)
                }
                return Unit
            }
            // Invokes ScopedAction l with the scope and ActionState m as its argument.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = f
                var outcome: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        CoroutineHelpers.throwOnFailure(o)
                        outcome = Unit
                    } else {
                        // After this error the outcome stays null, and null is returned.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as Scope
                    val action = l as ScopedAction
                    val argument = m as ActionState
                    f = 1
                    // This step reports itself suspended only when the action suspends; an
                    // action that completes directly finishes the step here.
                    val returned = action.invoke(scope, argument, this)
                    outcome = if (returned === suspended) suspended else Unit
                }
                return outcome
            }
            // Collects source m into the produce scope. With an empty context it collects directly
            // through a ValueCollector (label 1). Otherwise it switches to context l and runs a
            // CollectLambda there (label 2).
            9 -> {
                val source = m as FlowSource
                val context = l as CoroutineContext
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label == 0) {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as ProduceScope
                    // This is an equality test against the empty context, so any non-empty context
                    // takes the switching path, even one that matches the caller's.
                    if (context == EmptyCoroutineContext) {
                        val collector = ValueCollector(scope, 0)
                        f = 1
                        if (source.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } else {
                        val block = CollectLambda(source, scope, null, 0)
                        f = 2
                        if (Coroutines.withContext(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    // Both collection paths resume in the same way: they check for failure and
                    // return Unit.
                    if (label != 1 && label != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(o)
                }
                return Unit
            }
            // Sets isScrolling to true while block m runs with the scroll receiver. It resets the
            // flag to false when the block completes, when it throws directly and when a failure
            // is delivered on resume.
            10 -> {
                val scrolling = (l as ScrollController).isScrolling
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered after a suspension also clears the flag before it is
                    // rethrown.
                    try {
                        CoroutineHelpers.throwOnFailure(o)
                    } catch (e: Throwable) {
                        scrolling.value = false
                        throw e
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val receiver = i as ScrollReceiver
                    scrolling.value = true
                    try {
                        val block = m as Function2<Any?, Any?, Any?>
                        f = 1
                        if (block.invoke(receiver, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        scrolling.value = false
                        throw e
                    }
                }
                scrolling.value = false
                return Unit
            }
            // Wraps a variant 10 block, holding the controller and m, in a MutateLambda with the
            // priority, the controller's mutex and its receiver, and runs it in a new coroutine
            // scope. As a result, the scrolling flag is set only while that mutation's block runs.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val controller = i as ScrollController
                    val mutex = controller.mutex
                    val receiver = controller.receiver
                    val priority = l as Priority
                    val block = p0(controller, m, null, 10)
                    f = 1
                    if (Coroutines.coroutineScope(MutateLambda(priority, mutex, block, receiver, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val label = f
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val scope = i as ProduceScope
                    val lifecycle = l as Lifecycle
                    val block = l0_2(m as FlowSource, scope, null, 9)
                    // The label is set even when the lifecycle is already destroyed. In that case
                    // nothing suspends and the body returns Unit at once.
                    f = 1
                    var outcome: Any? = Unit
                    // Nothing runs once the lifecycle is destroyed.
                    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        outcome = Coroutines.coroutineScope(p0(lifecycle, block, null, 0), this)
                        if (outcome !== suspended) {
                            // A result that is not suspended is treated as Unit, so this variant
                            // completes with Unit whatever the scope returned.
                            outcome = Unit
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
