/*
 * Runs one of twelve suspendable bodies chosen by variant: a Room connection block, an image load,
 * a single drag-event receive, a drag-scroll loop, a user-input scroll, a join-then-run action, a
 * painter load for a remote source, a search query collection, a timed message display, starting
 * watch tracking, resetting saved progress, and a home refresh. invoke calls create to build a
 * fresh copy carrying the same variant, receiver and captured values, then starts that copy's
 * invokeSuspend with a successful Unit. Each body is a state machine on label. Before calling a
 * suspend function with this as its continuation, it stores what it needs in receiver and advances
 * label. It returns COROUTINE_SUSPENDED when that call suspends, and continues from the stored
 * state on resume. Variant 6 builds a variant 1 instance to run its image load on the main
 * dispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.player2

import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.RoomDatabase
import androidx.room.h0_2
import androidx.room.t0_2
import channels.EventChannel
import channels.EventQueue
import collectors.SelectionUtils
import com.m3u.data.service.PlaybackContent
import coroutines.CountdownHost
import coroutines.ScopeHandle
import coroutines.TaskScope
import density.DensityScale
import dispatchers.MainDispatchers
import dragging.DragScrollNode
import gestures.DeferredAction
import gestures.DragDelta
import gestures.DragThresholds
import gestures.ScrollController
import images.ImageLoaderApi
import images.ImageLoaderProvider
import io.netty.channel.epoll.c_2
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import layout.ContentScales
import logging.Logger
import messages.TimedMessage
import painter.PainterError
import painter.PainterSuccess
import painter.PainterTarget
import painter.RemoteSource
import priority.MutationPriority
import app.refresh.EpgUrlCoroutine
import app.refresh.HomeViewModel
import app.refresh.PlaylistBatchAction
import refresh.RefreshMessage
import app.refresh.RefreshState
import requests.ImageRequestConfig
import requests.LoadFailure
import requests.LoadResult
import requests.LoadSuccess
import app.ui.home.DispatcherHolder
import app.search.SearchViewModel
import services.ContinueWatchingEntry
import services.MessengerImpl
import services.PlayerManagerImpl
import services.WatchProgress
import sizing.ScaleMode
import sizing.SizePrecision
import support.Notifier
import tasks.MessageDefaults
import tasks.SeenUpdateQuery
import app.tmdb.TmdbRepository

/**
 * Suspend body shared by several coroutine lambdas: [variant] selects which body runs,
 * [label] is the resume point inside it, [receiver] and [captured] hold its state.
 */
class PlaybackCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point inside the selected body, starting at 0. Each suspension sets the next value
     * before its suspending call, so the resumed call skips the steps already done. A value the
     * branch does not handle logs a message and returns null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and copied by create, so every copy runs the same body. create and
     * invokeSuspend both branch on it, and any number not matched explicitly runs the
     * HomeViewModel body.
     */
    @JvmField
    val variant: Int

    /**
     * For variants 2, 3 and 6, create fills this with the first invoke argument: a TaskScope, or
     * an ImageRequestConfig for 6. For the others it is the object given at construction. Bodies
     * also overwrite it before suspending to carry a local across the resume; variant 2, for
     * example, swaps the TaskScope for the launched CountdownHost.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Value the body closes over. It never changes for an instance and is passed unchanged into
     * every copy made by create.
     */
    @JvmField
    val captured: Any?

    constructor(receiver: Any?, captured: Any?, completion: Continuation<*>?, variant: Int) :
        super(2, completion as Continuation<Any?>?) {
        // Used by variants whose receiver is known when the lambda is built. super(2, …) records
        // arity two, matching the Function2 invoke.
        this.variant = variant
        this.receiver = receiver
        this.captured = captured
    }

    constructor(captured: Any?, completion: Continuation<*>?, variant: Int) :
        super(2, completion as Continuation<Any?>?) {
        // Used for variants 2, 3, 6, 9 and the last one. receiver stays null here until create
        // assigns the invoke argument or the body stores its own state.
        this.variant = variant
        this.captured = captured
    }

    /**
     * Builds a new instance per invocation, so a lambda invoked repeatedly starts each run at
     * label 0 with fresh state. Variants 2, 3 and 6 take value as their receiver; 9 and the last
     * variant need no receiver; all others reuse the stored one and ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant) {
            0 -> PlaybackCoroutine(receiver as RoomDatabase, captured as h0_2, completion, 0)
            1 -> PlaybackCoroutine(receiver as ImageLoaderProvider, captured as ImageRequestConfig, completion, 1)
            2 -> {
                val coroutine = PlaybackCoroutine(captured as EventChannel, completion, 2)
                coroutine.receiver = value
                coroutine
            }
            3 -> {
                val coroutine = PlaybackCoroutine(captured as DragScrollNode, completion, 3)
                coroutine.receiver = value
                coroutine
            }
            4 -> PlaybackCoroutine(receiver as ScrollController, captured as Function2<*, *, *>, completion, 4)
            5 -> PlaybackCoroutine(receiver as CountdownHost, captured as DeferredAction, completion, 5)
            6 -> {
                val coroutine = PlaybackCoroutine(captured as RemoteSource, completion, 6)
                coroutine.receiver = value
                coroutine
            }
            7 -> PlaybackCoroutine(receiver as SearchViewModel, captured as List<*>, completion, 7)
            8 -> PlaybackCoroutine(receiver as MessengerImpl, captured as TimedMessage, completion, 8)
            9 -> PlaybackCoroutine(captured as PlayerManagerImpl, completion, 9)
            10 -> PlaybackCoroutine(receiver as PlayerManagerImpl, captured as ContinueWatchingEntry, completion, 10)
            else -> PlaybackCoroutine(captured as HomeViewModel, completion, 11)
        }
    }

    /**
     * Variant 6 expects an ImageRequestConfig as its first argument and all others a TaskScope. A
     * wrong type fails the cast before any body starts. The return is the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            6 -> (create(p1 as ImageRequestConfig, p2 as Continuation<*>) as PlaybackCoroutine)
                .invokeSuspend(Result.success(Unit))
            else -> (create(p1 as TaskScope, p2 as Continuation<*>) as PlaybackCoroutine)
                .invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Every branch calls result.getOrThrow() first, so a failure delivered on resume is rethrown
     * at the point where the body was waiting.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val i = receiver as RoomDatabase
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        // False only when compatibility mode is on and a transaction is open; any
                        // other combination gives true. The flag goes into RoomConnectionBlock
                        // together with the h0_2 value.
                        val passThrough = !i.`inCompatibilityMode$room_runtime_release`() || !i.inTransaction()
                        val h = captured as h0_2
                        val block = RoomConnectionBlock(passThrough, i, null, h)
                        // Set before the call so that a resume lands in case 1, which returns the
                        // connection block's result as the body's result.
                        label = 1
                        i.`useConnection$room_runtime_release`(false, block, this)
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            1 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val i = receiver as ImageLoaderProvider
                        val config = captured as ImageRequestConfig
                        label = 1
                        // If the load finishes without suspending, its result is returned here;
                        // otherwise it arrives through case 1.
                        ImageLoaderProvider.execute(i, config, 1, this)
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Variant 2 launches a helper job in the given scope, then waits for one event from
            // the channel and returns it as a DragDelta. The helper job is cancelled on every
            // exit: normal return, a failed receive, or a failed cast.
            2 -> {
                val i: CountdownHost
                var o2: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i = receiver as CountdownHost
                    try {
                        o2 = result.getOrThrow()
                    } catch (e: Throwable) {
                        i.cancel(null)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    // The launched handle replaces the TaskScope in receiver, so the label 1
                    // branch can still cancel it after the resume.
                    i = ScopeHandle.launch(receiver as TaskScope, null, null, SeenUpdateQuery(2, 9, null), 3)
                    try {
                        val channel = captured as EventChannel
                        receiver = i
                        label = 1
                        o2 = channel.receive(this)
                        if (o2 === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        i.cancel(null)
                        throw e
                    }
                }
                val event: DragDelta
                try {
                    event = o2 as DragDelta
                } catch (e: Throwable) {
                    i.cancel(null)
                    throw e
                }
                i.cancel(null)
                return event
            }
            // Variant 3 loops while its scope is active. Step 0 receives the next DragDelta from
            // the node's event queue at label 1. Step 1 converts the start and end thresholds to
            // pixels and dispatches the drag at label 2, then the loop returns to step 0.
            3 -> {
                val x0 = captured as DragScrollNode
                val i: TaskScope
                var o2: Any? = null
                // 0: wait for the next drag event, 1: dispatch the received event
                var step = 0
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            Logger.v("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        i = receiver as TaskScope
                        try {
                            // Resuming at label 2 means the dispatch has finished, so the loop
                            // goes back to waiting for an event.
                            result.getOrThrow()
                            step = 0
                        } catch (e: Throwable) {
                            x0.activeJob = null
                            throw e
                        }
                    } else {
                        i = receiver as TaskScope
                        try {
                            // Resuming at label 1 delivers a received event, so the loop moves
                            // straight on to dispatching it.
                            o2 = result.getOrThrow()
                            step = 1
                        } catch (e: Throwable) {
                            x0.activeJob = null
                            throw e
                        }
                    }
                } else {
                    result.getOrThrow()
                    i = receiver as TaskScope
                    step = 0
                }
                try {
                    while (true) {
                        if (step == 0) {
                            // Activity is checked only before waiting for the next event. A scope
                            // that becomes inactive during a dispatch ends the loop on the next
                            // pass.
                            if (!ScopeHandle.isActive(i.coroutineContext)) {
                                break
                            }
                            val events = x0.events as EventQueue
                            receiver = i
                            label = 1
                            o2 = events.receive(this)
                            if (o2 === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 1
                        } else {
                            val event = o2 as DragDelta
                            // Thresholds are recomputed from the node's density for every event,
                            // so a new density applies from the next drag event on.
                            val start = (x0.density as DensityScale).toPx(DragThresholds.startThreshold)
                            val end = (x0.density as DensityScale).toPx(DragThresholds.endThreshold)
                            val controller = x0.scrollController as ScrollController
                            receiver = i
                            label = 2
                            if (DragScrollNode.dispatchDrag(x0, controller, event, start, end, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 0
                        }
                    }
                } catch (e: Throwable) {
                    // activeJob is cleared when the loop fails, matching the clear after a normal
                    // end. The node therefore no longer points at this loop once it stops either
                    // way.
                    x0.activeJob = null
                    throw e
                }
                x0.activeJob = null
                return Unit
            }
            4 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val i = receiver as ScrollController
                        val block = captured as Function2<*, *, *>
                        label = 1
                        // Runs the captured block as a scroll at UserInput priority. The body
                        // returns Unit once the scroll completes, whether or not it suspended.
                        if (i.scroll(MutationPriority.UserInput, block, this) === COROUTINE_SUSPENDED) {
                            COROUTINE_SUSPENDED
                        } else {
                            Unit
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Variant 5 waits for the CountdownHost to finish, then runs the DeferredAction. Label
            // 2 is the resume point after the action and only returns Unit.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val i = receiver as CountdownHost
                        label = 1
                        if (i.join(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached either right after join returns without suspending, or on resume at
                // label 1.
                val action = captured as DeferredAction
                label = 2
                return if (action.run(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            6 -> {
                var k = captured as RemoteSource
                val o2: Any?
                if (label != 0) {
                    if (label != 1) {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    k = receiver as RemoteSource
                    o2 = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val i = receiver as ImageRequestConfig
                    // The loader is read from the source before the request is built. It is later
                    // used as an ImageLoaderProvider for the variant 1 load.
                    val value = k.imageLoader.value as ImageLoaderApi
                    // The builder starts from the incoming request and targets this source through
                    // a PainterTarget. Resolved lifecycle, size resolver and scale are cleared so
                    // they are derived again from the new target.
                    val builder = ImageRequestConfig.newBuilder(i)
                    builder.target = PainterTarget(k)
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeResolver = null
                    builder.resolvedScale = null
                    val defined = i.defined
                    // Only values the caller left undefined are replaced. A missing size resolver
                    // becomes a PainterTarget for this source, and a missing scale is derived from
                    // contentScale.
                    if (defined.sizeResolver == null) {
                        builder.sizeResolver = PainterTarget(k)
                        builder.resolvedLifecycle = null
                        builder.resolvedSizeResolver = null
                        builder.resolvedScale = null
                    }
                    if (defined.scale == null) {
                        val contentScale = k.contentScale
                        // For example, ContentScales.fit or ContentScales.inside gives
                        // ScaleMode.FIT; any other content scale gives ScaleMode.FILL.
                        builder.scale = if (contentScale != ContentScales.fit && contentScale != ContentScales.inside) {
                            ScaleMode.FILL
                        } else {
                            ScaleMode.FIT
                        }
                    }
                    // Any precision other than EXACT, including one left unset, is set to INEXACT.
                    if (defined.precision != SizePrecision.EXACT) {
                        builder.precision = SizePrecision.INEXACT
                    }
                    val request = builder.build()
                    receiver = k
                    label = 1
                    val loader = value as ImageLoaderProvider
                    // The load runs as a variant 1 instance on the immediate main dispatcher.
                    // receiver now holds the source, so the label 1 branch can rebuild the painter
                    // from it.
                    o2 = ScopeHandle.withContext(
                        MainDispatchers.main.immediate,
                        PlaybackCoroutine(loader, request, null, 1),
                        this
                    )
                    if (o2 === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val loadResult = o2 as LoadResult
                // On success the drawable becomes a PainterSuccess. On failure the result becomes
                // a PainterError, with a painter only when the failure carries a drawable. Any
                // other result type returns null.
                return when (loadResult) {
                    is LoadSuccess -> PainterSuccess(k.toPainter(loadResult.drawable), loadResult)
                    is LoadFailure -> {
                        val drawable = loadResult.drawable
                        PainterError(if (drawable != null) k.toPainter(drawable) else null, loadResult)
                    }
                    else -> {
                        c_2.a()
                        null
                    }
                }
            }
            // Variant 7 queries the repository with 2 and the captured list, then collects the
            // resulting flow into a SelectionUtils built from the view model and 15. The body ends
            // when that collection ends.
            7 -> {
                val i = receiver as SearchViewModel
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = i.repository
                        val list = captured as List<*>
                        val f = (repository as TmdbRepository).query(2, list)
                        val r = SelectionUtils(i, 15)
                        label = 1
                        if (f.collect(r, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Variant 8 shows the message through the messenger state, waits for the message's
            // duration, then resets the state to MessageDefaults.empty. If the delay fails or is
            // cancelled, the resume throws at label 1 and the reset is skipped.
            8 -> {
                val message = captured as TimedMessage
                val state = (receiver as MessengerImpl).state
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        state.emitValue(message)
                        val duration = message.durationMillis()
                        label = 1
                        if (ScopeHandle.delay(duration, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                state.emitValue(MessageDefaults.empty)
                return Unit
            }
            // Variant 9 starts continue-watching tracking when both a player and current content
            // exist. It stops the tracker, gives it a new random session id, zeroes position and
            // progress, and creates a main-dispatcher scope. It then launches the t0_2 job there
            // and stores both scope and job on the tracker. Otherwise it only logs a warning.
            9 -> {
                val manager = captured as PlayerManagerImpl
                val o2: Any?
                val player: ExoPlayer?
                if (label != 0) {
                    if (label != 1) {
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    player = receiver as ExoPlayer?
                    o2 = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The player is read before the content lookup and kept in receiver. A player
                    // swapped while currentContent is pending is not seen by this run.
                    player = manager.player.value as ExoPlayer?
                    receiver = player
                    label = 1
                    o2 = manager.currentContent(this)
                    if (o2 === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val content = o2 as PlaybackContent?
                Log.i("CW_DEBUG", "player=${player != null}, content=${content != null}")
                if (content != null) {
                    Log.i(
                        "CW_DEBUG",
                        "streamId=${content.streamId}, profileId=${content.profileId}, type=${content.type}, title=${content.title}"
                    )
                }
                if (player != null && content != null) {
                    val tracker = manager.watchTracker
                    // stop runs before the session id, position, progress, scope and job are
                    // replaced.
                    tracker.stop()
                    val sessionId = UUID.randomUUID().toString()
                    tracker.sessionId = sessionId
                    tracker.positionMs = 0L
                    tracker.progress = 0.0f
                    val scope = ScopeHandle.scopeOf(MainDispatchers.main)
                    tracker.scope = scope
                    tracker.job = ScopeHandle.launch(scope, null, null, t0_2(tracker, player, content, null, 1), 3)
                    Log.i("CW_DEBUG", "Started tracking session ${tracker.sessionId} for ${content.title}")
                } else {
                    Notifier.discard(Log.w("CW_DEBUG", "SKIPPED tracking - player or content is null"))
                }
                return Unit
            }
            // Variant 10 looks up saved progress for the entry's key. If none exists, it returns
            // Unit without writing. Otherwise it saves a copy made by WatchProgress.copyWith with
            // 0L and 5 under the same key.
            10 -> {
                val entry = captured as ContinueWatchingEntry
                val manager = receiver as PlayerManagerImpl
                val o2: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Logger.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    o2 = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val key = entry.key
                    label = 1
                    o2 = manager.findProgress(key, this)
                    if (o2 === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null lookup result ends the body here, so saveProgress is called only for
                // existing progress.
                val progress = o2 as WatchProgress? ?: return Unit
                val key = entry.key
                val updated = WatchProgress.copyWith(progress, 0L, null, null, 5)
                label = 2
                return if (manager.saveProgress(key, updated, this) === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }
            else -> {
                // The last body refreshes the home state. If the state is null or has no epgUrl,
                // it returns without changes. Otherwise it runs EpgUrlCoroutine and then
                // PlaylistBatchAction on the background dispatcher. It finishes by setting the
                // state to Done and posting RefreshMessage.completed.
                val viewModel = captured as HomeViewModel
                val stateCell = viewModel.state
                val i: RefreshState
                // Label 2 means both background steps have finished, so the body skips straight to
                // the completion update.
                if (label == 2) {
                    i = receiver as RefreshState
                    result.getOrThrow()
                } else {
                    val o2: Any?
                    if (label != 0) {
                        if (label != 1) {
                            Logger.v("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        i = receiver as RefreshState
                        o2 = result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        // The state and its epgUrl are checked before any background work, so a
                        // missing value ends the refresh with no message posted.
                        i = stateCell.value as RefreshState? ?: return Unit
                        val epgUrl = i.epgUrl ?: return Unit
                        val block = EpgUrlCoroutine(viewModel, epgUrl, null, 1)
                        receiver = i
                        label = 1
                        o2 = ScopeHandle.withContext(DispatcherHolder.background, block, this)
                        if (o2 === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    val list = o2 as List<*>
                    // One timestamp is taken after the fetch and handed to the whole batch action.
                    val currentTimeMillis = System.currentTimeMillis()
                    val action = PlaylistBatchAction(list, viewModel, currentTimeMillis, null, 0)
                    receiver = i
                    label = 2
                    if (ScopeHandle.withContext(DispatcherHolder.background, action, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Built from the RefreshState read at the start and kept in receiver, not from the
                // current cell value. Any fields not passed here keep their values from that
                // earlier snapshot.
                val done = RefreshState.copyWith(i, "Done", 0, 0, 0, 0, 3070)
                stateCell.updateState(null, done)
                val messenger = viewModel.messenger
                val completed = RefreshMessage.completed
                (messenger as MessengerImpl).post(completed)
                return Unit
            }
        }
    }
}
