/*
 * Runs many unrelated suspend lambdas through one class: the kind fixed by a constructor picks the
 * body that invokeSuspend runs, and label records where that body resumes after a suspension. The
 * fields first, second and third hold captured values and, between suspensions, the locals a body
 * needs again when it resumes. invoke builds a fresh instance through create, which copies the
 * captured fields into the same slots and, for some kinds, puts the receiver into first or second,
 * then runs invokeSuspend with Unit. The bodies include table-name fan-out to observers, playback
 * progress updates, paging event handling, network constraint callbacks, worker start-up, category
 * and EPG loading, a floating text toolbar and player position polling.
 */
package androidx.room

import android.os.Build
import android.util.Log
import androidx.media3.common.Player
import androidx.work.impl.model.WorkSpec
import category.CategoryViewModel
import channelinfo.isLive
import channelinfo.isMovie
import channelinfo.isSeries
import app.coroutines2.ChannelRepositoryImpl
import com.m3u.data.database.model.Channel
import com.m3u.data.service.NextEpisode
import com.m3u.data.service.PlaybackCompletionHandler
import com.m3u.data.service.PlaybackFinished
import epg.EpgRepositoryImpl
import h2.h3_2
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import k5.a2_2
import k5.f2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import livetv.EpgWindow
import livetv.LiveTvViewModel
import livetv.isPanelVisible
import app.ui.home.y1_2
import app.player.PlayerViewModel
import progress.ProgressRepositoryImpl
import v0.m2_2

/**
 * Several suspend lambdas sharing one class; [kind] selects the body that runs
 * and [label] is the resume state of that body.
 */
class p_2 : rd.i_2, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on first entry and is set to a body-specific
     * number just before each call that may suspend. A resume with a number the body does not
     * expect passes the standard resume message to a7.d_2.v and returns null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses both the body in invokeSuspend and the copy rule in create. A constructor sets it
     * once and nothing changes it afterwards.
     */
    @JvmField
    val kind: Int

    /**
     * Per-kind slot. Some kinds keep a captured value here, some receive the receiver from create,
     * and several bodies park a local here before suspending so the resumed call can read it back.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second per-kind slot. Some bodies set it to null before suspending so the captured object is
     * no longer held, and others reuse it to carry a collector across resumes.
     */
    @JvmField
    var second: Any? = null

    /**
     * Captured value that cannot be reassigned; invokeSuspend reads it as captured, and its type
     * depends on kind.
     */
    @JvmField
    val third: Any?

    constructor(channel: qe.l_2, block: Function2<*, *, *>, completion: Continuation<*>) : super(2, completion) {
        // Kind 17: second keeps the channel that the body wraps, together with the scope, into an
        // a2_2, and third keeps the block that is then invoked with that wrapper.
        kind = 17
        second = channel
        third = block
    }

    /**
     * Body of kind 16: applies the paging event in first to the presenter in second, then runs the
     * presenter's listeners. The nested labelled runs act as jump targets. Leaving dispatched
     * applies a non-refresh insert to the page store, leaving inserted merges load states and may
     * send a hint, leaving dropped applies a drop, and leaving notify ends at the listener loop.
     */
    private fun applyPagingEvent(result: Any?): Any? {
        val done = Unit
        val suspended = COROUTINE_SUSPENDED
        val presenter = second as l5.a_2
        // Stays 1 unless some inserted page carries at least one item. The hint checks below read
        // 0 as "at least one non-empty page arrived".
        var allPagesEmpty = 1
        run notify@{
            run dropped@{
                run inserted@{
                    run dispatched@{
                        when (label) {
                            0 -> {
                                j6.m_2.R(result)
                                val event = first as k5.f0_2
                                // An e0_2 event is wrapped as a single page f2_2(0, data) and
                                // handed to presenter.a with zero counts and no states, and with
                                // false in the slot where a REFRESH insert passes true.
                                if (event is k5.e0_2) {
                                    val pages = ig.y_2.H(f2_2(0, event.a))
                                    val listener = (third as k5.h1_2).c
                                    label = 1
                                    // label is set before the call, so a suspended presenter.a
                                    // resumes in the branch for labels 1 and 2, which goes
                                    // straight to the listener loop.
                                    if (l5.a_2.a(presenter, pages, 0, 0, false, null, null, listener, this) === suspended) {
                                        return suspended
                                    }
                                    return@notify
                                }
                                val isInsert = event is k5.c0_2
                                if (isInsert) {
                                    val insert = event as k5.c0_2
                                    // Only REFRESH inserts take this path, passing the event's
                                    // pages, both placeholder counts and both state sets. Inserts
                                    // with any other load type fall through to the shared insert
                                    // handling.
                                    if (insert.a == k5.z_2.REFRESH) {
                                        val pages = insert.b
                                        val placeholdersBefore = insert.c
                                        val placeholdersAfter = insert.d
                                        val sourceStates = insert.e
                                        val mediatorStates = insert.f
                                        val listener = (third as k5.h1_2).c
                                        label = 2
                                        if (l5.a_2.a(presenter, pages, placeholdersBefore, placeholdersAfter, true, sourceStates, mediatorStates, listener, this) === suspended) {
                                            return suspended
                                        }
                                        return@notify
                                    }
                                }
                                // Non-refresh inserts: when presenter.j holds true, oe.g0_2.K is
                                // awaited first under label 3, before the page store is touched.
                                // Either way, control continues at the insert application that
                                // follows the dispatched run.
                                if (isInsert) {
                                    if (presenter.j.value as Boolean) {
                                        label = 3
                                        if (oe.g0_2.K(this) === suspended) {
                                            return suspended
                                        }
                                    }
                                    return@dispatched
                                }
                                // b0_2 events follow the same pattern under label 5 and then
                                // continue at the drop application that follows the dropped run.
                                if (event is k5.b0_2) {
                                    if (presenter.j.value as Boolean) {
                                        label = 5
                                        if (oe.g0_2.K(this) === suspended) {
                                            return suspended
                                        }
                                    }
                                    return@dropped
                                }
                                // d0_2 events carry only new source and mediator states, which are
                                // folded into presenter.e. They still reach the listener loop, but
                                // since they are not c0_2, b0_2 or e0_2, no listener runs for
                                // them.
                                if (event is k5.d0_2) {
                                    val states = presenter.e
                                    val update = event as k5.d0_2
                                    val sourceStates = update.a
                                    val mediatorStates = update.b
                                    states.n(a0.n0(12, states, sourceStates, mediatorStates))
                                }
                                return@notify
                            }
                            // A resume after presenter.a needs no work except the listener loop.
                            // Labels 3, 4 and 5 re-enter at the jump target that matches their
                            // step.
                            1, 2 -> {
                                j6.m_2.R(result)
                                return@notify
                            }
                            3 -> {
                                j6.m_2.R(result)
                                return@dispatched
                            }
                            4 -> {
                                j6.m_2.R(result)
                                return@inserted
                            }
                            5 -> {
                                j6.m_2.R(result)
                                return@dropped
                            }
                            6 -> {
                                j6.m_2.R(result)
                                first as k5.b0_2
                                throw NullPointerException()
                            }
                            else -> {
                                a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                    }
                    // Applies the insert to the page store presenter.d, then copies the current
                    // load-state snapshot from presenter.m's b into its c value, so readers see
                    // the state after the insert. label 4 marks this step.
                    presenter.d.f(first as k5.f0_2)
                    label = 4
                    val loadStates = presenter.m
                    val snapshot = loadStates.b.b()
                    loadStates.c.value = snapshot
                    if (done === suspended) {
                        return suspended
                    }
                }
                // With the page store updated, the event's source and mediator states are merged
                // into presenter.e, through the same call that a d0_2 event makes.
                val states = presenter.e
                val insert = first as k5.c0_2
                val sourceStates = insert.e
                val mediatorStates = insert.f
                states.n(a0.n0(12, states, sourceStates, mediatorStates))
                // The hint logic needs the combined states held in presenter.e.l. A null value
                // there takes the error message path and returns null instead of continuing.
                val combined = (presenter.e.l as re.e1_2).c.value as k5.h_2?
                val source: k5.y_2? = if (combined != null) combined.d else null
                if (source != null) {
                    val prependEnd = source.b.a
                    val appendEnd = source.c.a
                    val insertEvent = first as k5.c0_2
                    val loadType = insertEvent.a
                    // shouldNotify is 0 when the insert extends an end that is already marked
                    // finished. For example, an APPEND insert while source.c.a is true, or a
                    // PREPEND insert while source.b.a is true, gives 0; any other case gives 1.
                    val shouldNotify = if (loadType == k5.z_2.PREPEND && prependEnd || loadType == k5.z_2.APPEND && appendEnd) 0 else 1
                    val pages = insertEvent.b
                    // Scans the pages until it finds one whose item list is not empty. An empty
                    // page list, or pages that are all empty, leaves allPagesEmpty at 1.
                    run checked@{
                        if (!pages.isEmpty()) {
                            val iterator = pages.iterator()
                            do {
                                if (!iterator.hasNext()) {
                                    return@checked
                                }
                            } while ((iterator.next() as f2_2).b.isEmpty())
                            allPagesEmpty = 0
                        }
                    }
                    // An insert into a finished end clears presenter.h, and no hint is sent for
                    // it.
                    if (shouldNotify == 0) {
                        presenter.h = false
                        return@notify
                    }
                    // When no hint is pending (h is false) and real items arrived, nothing more is
                    // needed beyond the listeners.
                    if (!presenter.h && allPagesEmpty == 0) {
                        return@notify
                    }
                    // When items are present, the hint is skipped and h is cleared if index
                    // presenter.i lies in the closed range from d.c to d.c + d.b. For example,
                    // with d.c = 10 and d.b = 20, i = 15 and i = 30 are inside and i = 31 is not.
                    if (allPagesEmpty == 0) {
                        if (presenter.i >= presenter.d.c) {
                            val pageStore = presenter.d
                            if (presenter.i <= pageStore.c + pageStore.b) {
                                presenter.h = false
                                return@notify
                            }
                        }
                    }
                    // In every other case, the index is translated through presenter.d.a and
                    // passed to the hint receiver's g, if a receiver is attached.
                    val hintReceiver = presenter.b
                    if (hintReceiver != null) {
                        hintReceiver.g(presenter.d.a(presenter.i))
                    }
                    return@notify
                }
                a7.d_2.v("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                return null
            }
            // Applies the drop to the page store and refreshes the load-state snapshot the same
            // way as for inserts, under label 6.
            presenter.d.f(first as k5.f0_2)
            label = 6
            val loadStates = presenter.m
            val snapshot = loadStates.b.b()
            loadStates.c.value = snapshot
            if (done !== suspended) {
                first as k5.b0_2
                throw NullPointerException()
            }
            return suspended
        }
        // Listeners in presenter.f run only for c0_2, b0_2 and e0_2 events. Because the list is a
        // CopyOnWriteArrayList, a listener can add or remove listeners during this loop without
        // disturbing the iteration in progress.
        val event = first as k5.f0_2
        if (event is k5.c0_2 || event is k5.b0_2 || event is k5.e0_2) {
            for (listener in presenter.f as CopyOnWriteArrayList<Function0<*>>) {
                listener.invoke()
            }
        }
        return done
    }

    /**
     * Body of kind 22: builds a flow from the m2_2 state in second through m0.z_2 and v0.v_2.F,
     * and collects it with an ab.g_2 collector built from third and the scope in first. The body
     * finishes with Unit when that collection returns.
     */
    private fun collectSnapshot(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            j6.m_2.R(result)
        } else {
            j6.m_2.R(result)
            val scope = first as CoroutineScope
            val flow = v0.v_2.F(m0.z_2(second as m2_2, 1))
            val collector = ab.g_2(third as t.c_2, scope, 9)
            label = 1
            val outcome = flow.collect(collector, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Body of kind 23: rebuilds the floating text toolbar for the manager in third. It decides
     * which of copy, cut, paste, select all and autofill apply, and computes a rectangle from the
     * selection handles. It then stores all of these on the callback and either starts a new
     * action mode or invalidates the existing one, so that the mode reads the callback again.
     */
    private fun showTextToolbar(result: Any?): Any? {
        val manager = third as m0.l0_2
        val done = Unit
        var visibleState: i0.d1_2? = null
        var cut: m0.j0_2? = null
        var copy: m0.j0_2? = null
        var paste: m0.j0_2? = null
        // pasteResolved is left early when paste cannot apply at all. clipboardChecked is left
        // with canPaste at 0 when there is no clipboard. The paste action is therefore built only
        // after a clip with a text type has been confirmed.
        run pasteResolved@{
            var canPaste = 0
            run clipboardChecked@{
                var clip: Any? = null
                // On a resume at label 1, cut and copy come back from second and first, where they
                // were saved before the clipboard step, and result is taken as the clip.
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    cut = second as m0.j0_2?
                    copy = first as m0.j0_2?
                    j6.m_2.R(result)
                    clip = result
                } else {
                    j6.m_2.R(result)
                    // Nothing is shown unless manager.i() is true and, when a state exists, its q
                    // value also holds true.
                    if (!manager.i()) {
                        return done
                    }
                    val state = manager.d
                    if (state != null && !(state.q.value as Boolean)) {
                        return done
                    }
                    // Copy depends only on r2.q0.b of the selection value. Cut also requires
                    // manager.h(), which gates paste and autofill too.
                    copy = if (!r2.q0.b(manager.k().b)) m0.j0_2(manager, 1) else null
                    cut = if (!r2.q0.b(manager.k().b) && manager.h()) m0.j0_2(manager, 2) else null
                    if (!manager.h()) {
                        paste = null
                        return@pasteResolved
                    }
                    val clipboard = manager.h
                    if (clipboard == null) {
                        canPaste = 0
                        return@clipboardChecked
                    }
                    // cut and copy are saved before label is set, so a resumed call can restore
                    // them.
                    first = copy
                    second = cut
                    label = 1
                    val primaryClip = (clipboard as h2.h_2).a.a.primaryClip
                    clip = if (primaryClip != null) h2.r1_2(primaryClip) else null
                    if (clip === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val entry = clip as h2.r1_2?
                canPaste = if (entry != null && entry.a.description.hasMimeType("text/*")) 1 else 0
            }
            paste = if (canPaste != 0) m0.j0_2(manager, 3) else null
        }
        // Select all is offered when r2.q0.c of the selection value differs from the full text
        // length, manager.k().a.f.length.
        val selectAll = if (r2.q0.c(manager.k().b) != manager.k().a.f.length) m0.j0_2(manager, 4) else null
        val autofill = if (manager.h() && r2.q0.b(manager.k().b)) m0.j0_2(manager, 0) else null
        val toolbar = manager.j
        if (toolbar != null) {
            val state = manager.d
            val rect: n1.c_2
            // The rectangle is computed from the handles only when a state exists and its p flag
            // is false. Otherwise the n1.c_2.e constant is stored instead.
            if (state != null) {
                if (!state.p) {
                    visibleState = state
                }
                if (visibleState != null) {
                    // The selection value packs two indices into one Long: the high 32 bits give
                    // the start and the low 32 bits give the end, and each index is mapped through
                    // manager.b.b.
                    val start = manager.b.b((manager.k().b shr 32).toInt())
                    val end = manager.b.b((manager.k().b and 0xffffffffL).toInt())
                    val startCoordinates = manager.d?.c()
                    // Positions are packed as two Float bit patterns in one Long, with x in the
                    // high half and y in the low half, and h0 returns the same packing. A missing
                    // coordinate object yields 0L, which is 0.0f in both halves.
                    val startHandle = if (startCoordinates != null) startCoordinates.h0(manager.j(true)) else 0L
                    val endCoordinates = manager.d?.c()
                    val endHandle = if (endCoordinates != null) endCoordinates.h0(manager.j(false)) else 0L
                    val startTopCoordinates = manager.d?.c()
                    val startTop: Float
                    if (startTopCoordinates != null) {
                        val layout = visibleState.d()
                        val top = if (layout != null) layout.a.c(start).b else 0.0f
                        // Builds an offset with x at 0.0 and y at layout.a.c(start).b, transforms
                        // it through h0, and keeps only the y half of the result. Without a
                        // layout, y starts at 0.0.
                        startTop = Float.fromBits((startTopCoordinates.h0((0.0f.toRawBits().toLong() shl 32)
                                or (top.toRawBits().toLong() and 0xffffffffL)) and 0xffffffffL).toInt())
                    } else {
                        startTop = 0.0f
                    }
                    val endTopCoordinates = manager.d?.c()
                    val endTop: Float
                    if (endTopCoordinates != null) {
                        val layout = visibleState.d()
                        val top = if (layout != null) layout.a.c(end).b else 0.0f
                        val zeroBits = 0.0f.toRawBits().toLong()
                        // Same as for the start, but using the end index. The two operands of or
                        // are swapped, which produces the same packed value.
                        endTop = Float.fromBits((endTopCoordinates.h0((top.toRawBits().toLong() and 0xffffffffL)
                                or (zeroBits shl 32)) and 0xffffffffL).toInt())
                    } else {
                        endTop = 0.0f
                    }
                    val startX = (startHandle shr 32).toInt()
                    val endX = (endHandle shr 32).toInt()
                    // The rectangle spans both handles horizontally whatever the selection
                    // direction. For example, with start x 40 and end x 10, left is 10 and right
                    // is 40.
                    val left = Math.min(Float.fromBits(startX), Float.fromBits(endX))
                    val right = Math.max(Float.fromBits(startX), Float.fromBits(endX))
                    val top = Math.min(startTop, endTop)
                    val handleBottom = Math.max(Float.fromBits((startHandle and 0xffffffffL).toInt()),
                            Float.fromBits((endHandle and 0xffffffffL).toInt()))
                    // The bottom is the lower of the two handle y values plus 25 times
                    // visibleState.a.g.a(). The top is the smaller of the two transformed line
                    // tops.
                    val bottom = visibleState.a.g.a() * 25 + handleBottom
                    rect = n1.c_2(left, top, right, bottom)
                } else {
                    rect = n1.c_2.e
                }
            } else {
                rect = n1.c_2.e
            }
            val platformToolbar = toolbar as h2.d1_2
            val callback = platformToolbar.c
            // Every action slot is written before the mode starts or is invalidated, so the
            // callback reads the new set either way. A null slot means that action is not offered.
            callback.b = rect
            callback.c = copy
            callback.e = cut
            callback.d = paste
            callback.f = selectAll
            callback.g = autofill
            val actionMode = platformToolbar.b
            if (actionMode == null) {
                platformToolbar.d = h3_2.Shown
                // Type 1 is ActionMode.TYPE_FLOATING. The returned mode is kept in b, so the next
                // call invalidates it instead of starting a second one, and d records h3_2.Shown.
                platformToolbar.b = platformToolbar.a.startActionMode(j2.a_2(callback), 1)
                return done
            }
            actionMode.invalidate()
        }
        return done
    }

    /**
     * Body of kind 24: repeatedly hands the player's currentPosition and bufferedPosition to the
     * holders in second and third, and each pass calls oe.g0_2.k with 300L under label 1. The
     * loop's only exit is that call returning COROUTINE_SUSPENDED, and no path in this body
     * returns Unit.
     */
    private fun pollPlayerPosition(result: Any?): Any? {
        val player = first as Player
        var outcome: Any?
        if (label != 0) {
            if (label != 1) {
                a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A resume at label 1 goes straight into the loop. On first entry, the call runs once
            // before the first publication.
            j6.m_2.R(result)
        } else {
            j6.m_2.R(result)
            label = 1
            outcome = oe.g0_2.k(300L, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        do {
            (second as v0.f1_2).h(player.currentPosition)
            (third as v0.f1_2).h(player.bufferedPosition)
            label = 1
            outcome = oe.g0_2.k(300L, this)
        } while (outcome !== COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    }

    /**
     * Body of kind 25: watches the network request from second on behalf of the producer scope in
     * first. It launches a job built from third, registers a network callback whose updates go to
     * onStateChanged, and passes an unregister action to ig.y_2.i together with the scope. The
     * body returns Unit once that call finishes.
     */
    private fun observeNetworkRequest(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            j6.m_2.R(result)
        } else {
            j6.m_2.R(result)
            val scope = first as qe.a0_2
            // When second's d() yields no request there is nothing to watch, so the channel is
            // closed with a null cause and the body ends at once.
            val request = (second as i6.g_2).d()
            if (request == null) {
                val channel = scope as qe.z_2
                channel.close(null)
                return Unit
            }
            val job = oe.g0_2.z(scope, null, null, mc.q_2(third as n6.f_2, scope, null, 2), 3)
            val onStateChanged = n6.e_2(job, scope, 0)
            val unregister: c0.m_2
            // From API 30 onward, one default network callback is shared. Requests live in the
            // n6.i_2.c map under the n6.i_2.b lock, and the callback is registered only when this
            // put turns an empty map into a map with one entry.
            if (Build.VERSION.SDK_INT >= 30) {
                val sharedCallback = n6.i_2.a
                val connectivity = (third as n6.f_2).a
                synchronized(n6.i_2.b) {
                    val requests = n6.i_2.c
                    val wasEmpty = requests.isEmpty()
                    requests.put(onStateChanged, request)
                    if (wasEmpty) {
                        i6.w_2.d().a(n6.k_2.a, "NetworkRequestConstraintController register shared callback")
                        connectivity.registerDefaultNetworkCallback(sharedCallback)
                    }
                }
                // The unregister action receives the listener, the ConnectivityManager and the
                // shared callback.
                unregister = c0.m_2(5, onStateChanged, connectivity, sharedCallback)
            } else {
                // Below API 30, each request gets its own callback through
                // registerNetworkCallback. The registered flag becomes true only after that call
                // returns, and the flag is handed to the unregister action.
                val connectivity = (third as n6.f_2).a
                val callback = com.google.android.gms.internal.cast.x(onStateChanged)
                val registered = kotlin.jvm.internal.c0_2()
                try {
                    i6.w_2.d().a(n6.k_2.a, "NetworkRequestConstraintController register callback")
                    connectivity.registerNetworkCallback(request, callback)
                    registered.c = true
                } catch (e: RuntimeException) {
                    if (!le.v_2.i0(e.javaClass.name, "TooManyRequestsException", false)) {
                        throw e
                    }
                    val logger = i6.w_2.d()
                    val tag = n6.k_2.a
                    // The log line is written only when the logger's level a is at most 3, which
                    // is Log.DEBUG. The listener then receives n6.b_2(7), since no callback was
                    // registered.
                    if (logger.a <= 3) {
                        Log.d(tag, "NetworkRequestConstraintController couldn't register callback", e)
                    }
                    onStateChanged.invoke(n6.b_2(7))
                }
                unregister = c0.m_2(4, registered, connectivity, callback)
            }
            val onClose = n6.d_2(0, unregister)
            // The body stays at label 1 while ig.y_2.i is pending, and finishes with Unit when
            // that call completes.
            label = 1
            if (ig.y_2.i(scope, onClose, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Body of kind 26: for the WorkSpec in second, keeps the controllers from first's list whose c
     * accepts the spec, and maps each of them to its flow for spec.constraints. It combines those
     * flows through re.t_2.l and collects the result with an ab.g_2 collector built from third and
     * the spec.
     */
    private fun collectConstraints(result: Any?): Any? {
        val spec = second as WorkSpec
        if (label != 0) {
            if (label != 1) {
                a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            j6.m_2.R(result)
        } else {
            j6.m_2.R(result)
            val holder = first as kotlin.jvm.internal.k0_2
            val controllers = holder.a
            val matching = ArrayList<Any?>()
            // When no controller matches, the combined flow is built from an empty array.
            for (controller in controllers) {
                if ((controller as o6.d_2).c(spec)) {
                    matching.add(controller)
                }
            }
            val flows = ArrayList<Any?>(ld.n_2.f0(matching, 10))
            for (controller in matching as ArrayList<o6.d_2>) {
                flows.add(controller.b(spec.constraints))
            }
            val flowArray = (ld.m_2.b1(flows) as List<re.i_2>).toTypedArray()
            val combined = re.t_2.l(eb.d_2(flowArray, 1))
            val collector = ab.g_2(third as n6.h_2, spec, 10)
            label = 1
            val outcome = combined.collect(collector, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Body of kind 27: awaits the p5.m_2 source in third and writes its value into holder.c. The
     * holder moves from second to first before the suspension, so the resumed call finds it there.
     */
    private fun storeResult(result: Any?): Any? {
        var value = result
        val holder: kotlin.jvm.internal.g0_2
        if (label != 0) {
            if (label != 1) {
                a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            holder = first as kotlin.jvm.internal.g0_2
            j6.m_2.R(value)
        } else {
            j6.m_2.R(value)
            holder = second as kotlin.jvm.internal.g0_2
            val source = third as p5.m_2
            first = holder
            label = 1
            value = source.a(this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        holder.c = value
        return Unit
    }

    /**
     * Body of kind 28: refreshes the player view model's favorite state for the channel and
     * playlist id carried by the pair in second. The state is kept in first across the DAO call.
     */
    private fun updateFavoriteState(result: Any?): Any? {
        var value = result
        val viewModel = third as PlayerViewModel
        var favoriteState = viewModel.isFavorite
        if (label != 0) {
            if (label != 1) {
                a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            favoriteState = first as re.t1_2
            j6.m_2.R(value)
            favoriteState.k(value)
        } else {
            j6.m_2.R(value)
            val pair = second as kd.m_2
            val channel = pair.c as Channel?
            val playlistId = (pair.f as Number).toInt()
            // Only a channel with a non-zero playlist id for which isLive is true is looked up. A
            // null channel, playlist id 0, or any channel for which isLive is false sets the state
            // through l with false.
            if (channel == null || playlistId == 0 || !isLive(channel)) {
                favoriteState.l(null, false)
            } else {
                val dao = viewModel.favoriteDao
                val id = channel.id
                // second is cleared before suspending, so the pair is not held, and the state is
                // saved in first so the resumed call can store the DAO answer with k.
                second = null
                first = favoriteState
                label = 1
                // The DAO is queried with the fixed content type LIVE, which matches the isLive
                // filter above.
                value = dao.isFavorite(playlistId, "LIVE", id, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                favoriteState.k(value)
            }
        }
        return Unit
    }

    /**
     * Builds the fresh instance that invoke runs. The captured fields are copied into the same
     * slots through the matching constructor. The receiver value goes into second for kinds 4, 12
     * and 28, into first for kinds 10, 13, 14, 15, 17, 18, 22, 25 and the default, and is dropped
     * for every other listed kind. Any kind not listed gets kind 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (kind) {
            0 -> return p_2(second, third, completion, 0)
            1 -> return p_2(second, third, completion, 1)
            2 -> return p_2(first, second, third, completion, 2)
            3 -> return p_2(first, second, third, completion, 3)
            4 -> {
                val task = p_2(third as Function1<*, *>, completion)
                task.second = value
                return task
            }
            5 -> return p_2(first, second, third, completion, 5)
            6 -> return p_2(first, second, third, completion, 6)
            7 -> return p_2(first, second, third, completion, 7)
            8 -> return p_2(first, second, third, completion, 8)
            9 -> return p_2(second, third, completion, 9)
            10 -> {
                val task = p_2(second as Function2<*, *, *>, third as i3.i_2, completion)
                task.first = value
                return task
            }
            11 -> return p_2(first, second, third, completion, 11)
            12 -> {
                val task = p_2(third, completion, 12)
                task.second = value
                return task
            }
            13 -> {
                val task = p_2(second, third, completion, 13)
                task.first = value
                return task
            }
            14 -> {
                val task = p_2(second as Function3<*, *, *, *>, third as cc.r_2, completion)
                task.first = value
                return task
            }
            15 -> {
                val task = p_2(second, third, completion, 15)
                task.first = value
                return task
            }
            16 -> return p_2(first, second, third, completion, 16)
            17 -> {
                val task = p_2(second as qe.l_2, third as Function2<*, *, *>, completion)
                task.first = value
                return task
            }
            18 -> {
                val task = p_2(second, third, completion, 18)
                task.first = value
                return task
            }
            19 -> return p_2(first, second, third, completion, 19)
            20 -> return p_2(third, completion, 20)
            21 -> return p_2(first, second, third, completion, 21)
            22 -> {
                val task = p_2(second, third, completion, 22)
                task.first = value
                return task
            }
            23 -> return p_2(third, completion, 23)
            24 -> return p_2(first, second, third, completion, 24)
            25 -> {
                val task = p_2(second, third, completion, 25)
                task.first = value
                return task
            }
            26 -> return p_2(first, second, third, completion, 26)
            27 -> return p_2(second, third, completion, 27)
            28 -> {
                val task = p_2(third, completion, 28)
                task.second = value
                return task
            }
            else -> {
                val task = p_2(second, third, completion, 29)
                task.first = value
                return task
            }
        }
    }

    /**
     * Runs a body on the copy that create returns, so the instance this is called on keeps label
     * 0. Other than kind 24, the body's own result is returned.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        when (kind) {
            24 -> {
                // the polling body never completes
                (create(receiver, completion as Continuation<*>) as p_2).invokeSuspend(Unit)
                return COROUTINE_SUSPENDED
            }
            else -> return (create(receiver, completion as Continuation<*>) as p_2).invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on kind. Each body checks label first, runs its initial segment when label is 0,
     * and continues at the stored label after a suspension.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var done: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        val captured = third
        when (kind) {
            0 -> {
                // Kind 0: publishes the names in second as a set on tracker.h, then notifies every
                // observer whose names match that set. Duplicate names collapse in the set, and
                // the set is kept in first across the emit so the resume path at label 1 can use
                // it.
                val tracker = captured as t_2
                val tables: Set<*>
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    tables = first as Set<*>
                    j6.m_2.R(result)
                } else {
                    j6.m_2.R(result)
                    val names = second as Array<String>
                    tables = ld.k_2.J0(Arrays.copyOf(names, names.size))
                    val invalidated = tracker.h
                    first = tables
                    label = 1
                    if (invalidated.emit(tables, this) === suspended) {
                        return suspended
                    }
                }
                // The observer values are copied into a list while observerMap's lock is held.
                // Callbacks run only after the lock is released, and they run on that copy.
                val observerMap = tracker.b
                val lock = observerMap.e
                lock.lock()
                val observers: Iterable<*>
                try {
                    observers = ld.m_2.b1(observerMap.d.values)
                } finally {
                    lock.unlock()
                }
                for (wrapper in observers as Iterable<a0_2>) {
                    val observer = wrapper.a
                    // Observers of type r_2 are skipped here.
                    if (observer !is r_2) {
                        val tableNames = wrapper.c
                        val count = tableNames.size
                        var matched: Set<*> = ld.v_2.c
                        run matching@{
                            // When an observer watches no names there is nothing to report, and
                            // the empty ld.v_2.c set stays as the match.
                            if (count != 0) {
                                if (count != 1) {
                                    // When an observer watches several names, each invalidated
                                    // table adds the first observed name that le.v_2.j0 matches.
                                    // For example, an observer of User and Pet, where only Pet
                                    // matches an invalidated table, receives a set containing only
                                    // Pet.
                                    val builder = md.i_2()
                                    for (table in tables as Set<String>) {
                                        for (name in tableNames) {
                                            if (le.v_2.j0(name, table, true)) {
                                                builder.add(name)
                                                break
                                            }
                                        }
                                    }
                                    matched = ig.y_2.n(builder)
                                } else {
                                    // When an observer watches one name, the scan stops at the
                                    // first invalidated table that matches it and reuses the
                                    // observer's set wrapper.d instead of building a new one. With
                                    // no match, matched stays empty.
                                    val candidates = tables as Iterable<*>
                                    if (candidates !is Collection<*> || !candidates.isEmpty()) {
                                        val iterator = candidates.iterator()
                                        do {
                                            if (!iterator.hasNext()) {
                                                return@matching
                                            }
                                        } while (!le.v_2.j0(iterator.next() as String, tableNames[0], true))
                                        matched = wrapper.d
                                    }
                                }
                            }
                        }
                        // Only a match that is not empty is delivered to the observer's b.
                        if (!(matched as Collection<*>).isEmpty()) {
                            wrapper.a.b(matched)
                        }
                    }
                }
                return done
            }
            1 -> {
                // Kind 1: records that playback finished, choosing the update by the event's
                // content type ordinal. Labels 1 to 4 stand for markCompleted, findNextEpisode,
                // advanceToNextEpisode and markSeriesCompleted. Each path that returns Unit first
                // calls k5.h0_2.q with an empty array.
                val handler = captured as PlaybackCompletionHandler
                val repository = handler.progressRepository
                val event = second as PlaybackFinished
                val seriesId = event.seriesId
                run completed@{
                    run seriesCompleted@{
                        lateinit var next: NextEpisode
                        run advanced@{
                            var found: Any? = null
                            if (label != 0) {
                                if (label == 1) {
                                    j6.m_2.R(result)
                                    return@completed
                                }
                                if (label != 2) {
                                    if (label == 3) {
                                        next = first as NextEpisode
                                        j6.m_2.R(result)
                                        return@advanced
                                    }
                                    if (label == 4) {
                                        j6.m_2.R(result)
                                        return@seriesCompleted
                                    }
                                    a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                j6.m_2.R(result)
                                found = result
                            } else {
                                j6.m_2.R(result)
                                // Ordinal 0 marks the single item with 0L, 1.0f and the current
                                // time. Ordinal 1 looks for the next episode. Ordinal 2 goes
                                // straight to the final call. Any other ordinal calls
                                // io.netty.channel.epoll.c_2.a() and returns null.
                                val ordinal = event.contentType.ordinal
                                if (ordinal == 0) {
                                    val playlistId = event.playlistId
                                    val itemId = event.itemId
                                    label = 1
                                    val impl = repository as ProgressRepositoryImpl
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val outcome = impl.progressDao.markCompleted(playlistId, itemId, 0L, 1.0f, currentTimeMillis, this)
                                    // Only a suspended DAO call leaves the body here. Any other
                                    // outcome counts as done, and control moves to the final step.
                                    if ((if (outcome !== suspended) done else outcome) === suspended) {
                                        return suspended
                                    }
                                    return@completed
                                }
                                if (ordinal != 1) {
                                    if (ordinal == 2) {
                                        k5.h0_2.q(arrayOf<Any?>())
                                        return done
                                    }
                                    io.netty.channel.epoll.c_2.a()
                                    return null
                                }
                                label = 2
                                found = PlaybackCompletionHandler.findNextEpisode(handler, event, this)
                                if (found === suspended) {
                                    return suspended
                                }
                            }
                            // With no next episode, the whole series is marked completed under
                            // label 4. Otherwise progress moves to the returned episode id, season
                            // and number under label 3, with nextEpisode kept in first across that
                            // call.
                            val nextEpisode = found as NextEpisode?
                            if (nextEpisode == null) {
                                val playlistId = event.playlistId
                                first = null
                                label = 4
                                val outcome = (repository as ProgressRepositoryImpl).progressDao.markSeriesCompleted(playlistId, seriesId, this)
                                if ((if (outcome !== suspended) done else outcome) === suspended) {
                                    return suspended
                                }
                                return@seriesCompleted
                            }
                            next = nextEpisode
                            val playlistId = event.playlistId
                            val episodeId = nextEpisode.episodeId
                            val season = nextEpisode.season
                            val episode = nextEpisode.episode
                            first = nextEpisode
                            label = 3
                            val outcome = (repository as ProgressRepositoryImpl).progressDao
                                    .advanceToNextEpisode(playlistId, seriesId, episodeId, season, episode, System.currentTimeMillis(), this)
                            if ((if (outcome !== suspended) done else outcome) === suspended) {
                                return suspended
                            }
                        }
                        val season = next.season
                        k5.h0_2.q(arrayOf<Any?>())
                        return done
                    }
                    k5.h0_2.q(arrayOf<Any?>())
                    return done
                }
                k5.h0_2.q(arrayOf<Any?>())
                return done
            }
            2 -> {
                // Kind 2: loads every channel of the category named in third for the playlist URL
                // in second, with Int.MAX_VALUE as the limit, and publishes the prepared list.
                // loading is set to true before the query and back to false on every exit. A
                // thrown failure is rethrown after that reset.
                val categoryName = captured as String
                val viewModel = first as CategoryViewModel
                val loading = viewModel.loading
                var fetched: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        j6.m_2.R(result)
                        fetched = result
                    } catch (e: Throwable) {
                        loading.l(null, false)
                        throw e
                    }
                } else {
                    j6.m_2.R(result)
                    loading.l(null, true)
                    try {
                        val repository = viewModel.channelRepository
                        val playlistUrl = second as String
                        label = 1
                        fetched = (repository as ChannelRepositoryImpl).channelDao
                                .getChannelsByCategory(playlistUrl, categoryName, Int.MAX_VALUE, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        loading.l(null, false)
                        throw e
                    }
                }
                try {
                    // && binds tighter than ||, so a match on the first string is enough on its
                    // own. Otherwise, both Latest and Episode must match through le.p_2.v0 for the
                    // list to be prepared as latest.
                    val isLatest = le.p_2.v0(categoryName, "Son Yay\u0131nlanan", true)
                            || le.p_2.v0(categoryName, "Latest", true) && le.p_2.v0(categoryName, "Episode", true)
                    val channels = CategoryViewModel.prepareChannels(viewModel, fetched as List<*>, isLatest)
                    viewModel.channels.l(null, channels)
                    // Series and movie entries are collected and, if any exist, passed to a single
                    // ab.i_2 task launched in the scope given by androidx.lifecycle.x0_2.f for the
                    // view model.
                    val pending = ArrayList<Any?>()
                    for (item in channels) {
                        val channel = item as Channel
                        if (!isSeries(channel) && !isMovie(channel)) {
                            continue
                        }
                        pending.add(item)
                    }
                    if (!pending.isEmpty()) {
                        oe.g0_2.z(androidx.lifecycle.x0_2.f(viewModel), null, null, ab.i_2(viewModel, pending, null, 4), 3)
                    }
                } catch (e: Throwable) {
                    loading.l(null, false)
                    throw e
                }
                loading.l(null, false)
                return done
            }
            3 -> {
                // Kind 3: builds an f0.e_2 request from the responder in first and the values in
                // second and third, then asks the responder's parent c to bring it into view. The
                // body ends when that call returns.
                val responder = first as f0.f_2
                if (label != 0) {
                    if (label == 1) {
                        j6.m_2.R(result)
                    } else {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    j6.m_2.R(result)
                    val parent = responder.c
                    val request = f0.e_2(responder, second as g2.l1_2, captured as a2.d_2)
                    label = 1
                    if (parent.bringChildIntoView(request, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            4 -> {
                // Kind 4: runs the one-argument block in third, wraps its result in fb.e_2, and
                // offers it to the channel scope with trySend, which does not suspend and whose
                // outcome is not checked. The scope moves from second to first before the call.
                var scope = second as qe.a0_2?
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = first as qe.a0_2
                    j6.m_2.R(result)
                    value = result
                } else {
                    j6.m_2.R(result)
                    val block = captured
                    second = null
                    first = scope
                    label = 1
                    value = (block as Function1<Any?, Any?>).invoke(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val event = fb.e_2(value)
                (scope as qe.q_2).trySend_JP2dKIU(event)
                return done
            }
            5 -> {
                // Kind 5: runs transition o toward the second-to-last back stack entry, using the
                // fraction read from third. The list must hold at least two entries, because with
                // size 1 the index is -1 and get throws.
                val backStack = second as m2_2
                if (label != 0) {
                    if (label == 1) {
                        j6.m_2.R(result)
                    } else {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    j6.m_2.R(result)
                    val target = (backStack.value as List<*>).get((backStack.value as List<*>).size - 2) as g5.k_2
                    val transition = first as t.z0_2
                    val fraction = (captured as v0.d1_2).g()
                    label = 1
                    if (transition.o(fraction, target, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            6 -> {
                // Kind 6: when the panel state in third is visible, nothing happens. Otherwise the
                // callback in first receives false, oe.g0_2.k runs with 200L, and m1.r_2.b is then
                // applied to second, with any Exception swallowed.
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    j6.m_2.R(result)
                } else {
                    j6.m_2.R(result)
                    if (isPanelVisible(captured as m2_2)) {
                        return done
                    }
                    (first as Function1<Any?, Any?>).invoke(false)
                    label = 1
                    if (oe.g0_2.k(200L, this) === suspended) {
                        return suspended
                    }
                }
                try {
                    m1.r_2.b(second as m1.r_2)
                } catch (e: Exception) {
                    // ignored
                }
                return done
            }
            7 -> {
                // Kind 7: after oe.g0_2.k with 150L, applies m1.r_2.b to first when the state in
                // third was true at entry, or to second when it was false. Labels 1 and 2 record
                // the branch, because the state is not read again after resuming. Exceptions from
                // either call are swallowed.
                run delayedFocus@{
                    if (label == 0) {
                        j6.m_2.R(result)
                        val visible = captured as m2_2
                        if (!(visible.value as Boolean)) {
                            label = 2
                            if (oe.g0_2.k(150L, this) !== suspended) {
                                return@delayedFocus
                            }
                            return suspended
                        }
                        label = 1
                        if (oe.g0_2.k(150L, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (label != 1) {
                            if (label == 2) {
                                j6.m_2.R(result)
                                return@delayedFocus
                            }
                            a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        j6.m_2.R(result)
                    }
                    try {
                        m1.r_2.b(first as m1.r_2)
                        return done
                    } catch (e: Exception) {
                        return done
                    }
                }
                try {
                    m1.r_2.b(second as m1.r_2)
                } catch (e: Exception) {
                    // ignored
                }
                return done
            }
            8 -> {
                // Kind 8: loads programme lists for the channel ids in first over the window in
                // third, and merges them into the view model's programmes. Every outcome ends by
                // publishing a copy of requestedIds to requestedIdsState, and ids without a result
                // get the ld.t_2.c value so every requested id has an entry.
                val channelIds = first as ArrayList<*>
                val viewModel = second as LiveTvViewModel
                val requested = viewModel.requestedIds
                val requestedState = viewModel.requestedIdsState
                val programmes = viewModel.programmes
                val noProgrammes = ld.t_2.c
                lateinit var failure: Exception
                run failed@{
                    var loaded: Any? = null
                    if (label != 0) {
                        if (label != 1) {
                            a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            j6.m_2.R(result)
                            loaded = result
                        } catch (e: Exception) {
                            failure = e
                            return@failed
                        }
                    } else {
                        j6.m_2.R(result)
                        val channels = ArrayList<Any?>()
                        // Ids that are not in LiveTvViewModel.channelsById are dropped here. If
                        // none remain, no load is attempted and every id gets ld.t_2.c in a copy
                        // of the current map.
                        for (number in channelIds as ArrayList<Number>) {
                            val id = number.toInt()
                            val channel = LiveTvViewModel.channelsById.get(id) as Channel?
                            if (channel != null) {
                                channels.add(channel)
                            }
                        }
                        if (channels.isEmpty()) {
                            val map = ld.y_2.m0(programmes.value as Map<*, *>) as MutableMap<Any?, Any?>
                            for (number in channelIds as ArrayList<Number>) {
                                val id = number.toInt()
                                map.put(id, noProgrammes)
                            }
                            programmes.l(null, map)
                            LiveTvViewModel.programmeCache = programmes.value as Map<*, *>
                            val snapshot = ld.m_2.f1(requested as Iterable<*>)
                            requestedState.l(null, snapshot)
                            return done
                        }
                        try {
                            val repository = viewModel.epgRepository
                            val window = captured as EpgWindow
                            val start = window.start
                            val end = window.end
                            // Only this load can suspend. Its failures, like those of the merge
                            // below, go to the logged fallback.
                            label = 1
                            loaded = (repository as EpgRepositoryImpl).loadProgrammes(channels, start, end, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            failure = e
                            return@failed
                        }
                    }
                    // The fetched map is combined with the current one through ld.y_2.g0. Above
                    // 500 entries, the entries that ld.m_2.Y0 returns for 500 are rebuilt into a
                    // LinkedHashMap with a capacity of at least 16, which keeps them in that
                    // order.
                    try {
                        val fetched = loaded as Map<*, *>
                        var merged = ld.y_2.g0(programmes.value as Map<*, *>, fetched)
                        if (merged.size > 500) {
                            val kept = ld.m_2.Y0(500, ld.m_2.b1(merged.entries as Iterable<*>))
                            val capacity = ld.z_2.c0(ld.n_2.f0(kept, 10))
                            val initialCapacity = if (capacity < 16) 16 else capacity
                            merged = LinkedHashMap(initialCapacity)
                            for (entry in kept as Iterable<Map.Entry<*, *>>) {
                                val id = (entry.key as Number).toInt()
                                val value = entry.value as List<*>
                                merged.put(id, value)
                            }
                        }
                        programmes.l(null, merged)
                        // The cache shared on the view model's companion is updated on both
                        // success paths.
                        LiveTvViewModel.programmeCache = merged
                        val snapshot = ld.m_2.f1(requested as Iterable<*>)
                        requestedState.l(null, snapshot)
                        return done
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Fallback path: any Exception from the load or the merge is logged with the
                // channel count, and every requested id is set to ld.t_2.c. programmeCache is left
                // unchanged on this path.
                Log.w("LiveTVViewModel", "EPG bulk load failed for " + channelIds.size + " channels", failure)
                val map = ld.y_2.m0(programmes.value as Map<*, *>) as MutableMap<Any?, Any?>
                for (number in channelIds as ArrayList<Number>) {
                    val id = number.toInt()
                    map.put(id, noProgrammes)
                }
                programmes.l(null, map)
                val snapshot = ld.m_2.f1(requested as Iterable<*>)
                requestedState.l(null, snapshot)
                return done
            }
            9 -> {
                // Kind 9: awaits i0.z0_2.o for the manager in third and writes the value into the
                // state from second, which is saved in first across the suspension.
                val target: v0.z0_2
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = first as v0.z0_2
                    j6.m_2.R(result)
                    value = result
                } else {
                    j6.m_2.R(result)
                    target = second as v0.z0_2
                    val manager = captured as m0.l0_2
                    first = target
                    label = 1
                    value = i0.z0_2.o(manager, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                target.value = value
                return done
            }
            10 -> {
                // Kind 10: runs the block in second with the scope in first and reports to the
                // completer in third. A value goes through a, and any failure that is not a
                // cancellation goes through b. A CancellationException from the block or from the
                // report jumps to the cancelled path.
                val completer = captured as i3.i_2
                run cancelled@{
                    var value: Any? = null
                    if (label != 0) {
                        if (label != 1) {
                            a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            j6.m_2.R(result)
                            value = result
                        } catch (e: CancellationException) {
                            return@cancelled
                        } catch (e: Throwable) {
                            completer.b(e)
                            return done
                        }
                    } else {
                        j6.m_2.R(result)
                        val scope = first as CoroutineScope
                        try {
                            val block = second
                            label = 1
                            value = (block as Function2<Any?, Any?, Any?>).invoke(scope, this)
                            if (value === suspended) {
                                return suspended
                            }
                        } catch (e: CancellationException) {
                            return@cancelled
                        } catch (e: Throwable) {
                            completer.b(e)
                            return done
                        }
                    }
                    try {
                        completer.a(value)
                        return done
                    } catch (e: CancellationException) {
                        return@cancelled
                    } catch (e: Throwable) {
                        completer.b(e)
                        return done
                    }
                }
                // Cancelled path: d is set, and when the completer's future accepts cancel(true),
                // the fields a, b and c are cleared. If cancel returns false, they stay as they
                // are.
                completer.d = true
                val future = completer.b
                if (future != null && future.f.cancel(true)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
                return done
            }
            11 -> {
                // Kind 11: starts the worker in second for the wrapper in first. Expedited specs
                // on SDK below 31 first run a t0_2 step, with the foreground updater from third,
                // on taskExecutor.d through oe.g0_2.J. Then startWork() is called, and the result
                // of j6.d0_2.a on its future becomes the body's result.
                val worker = second as i6.v_2
                val wrapper = first as j6.c0_2
                val spec = wrapper.a
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            j6.m_2.R(result)
                            return result
                        }
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    j6.m_2.R(result)
                } else {
                    j6.m_2.R(result)
                    val context = wrapper.b
                    val foregroundUpdater = captured as s6.r_2
                    val taskExecutor = wrapper.e
                    // label is 1 even when the expedited step is skipped. The label-1 resume path
                    // leads to the same startWork step.
                    label = 1
                    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                        val mainExecutor = taskExecutor.d
                        val outcome = oe.g0_2.J(oe.g0_2.p(mainExecutor), t0_2(worker, spec, foregroundUpdater, context, null, 18), this)
                        if (outcome === suspended) {
                            done = outcome
                        }
                    }
                    if (done === suspended) {
                        return suspended
                    }
                }
                val tag = j6.d0_2.a
                i6.w_2.d().a(tag, "Starting work for " + spec.workerClassName)
                val future = worker.startWork()
                // A resume at label 2 returns result directly as the body's value.
                label = 2
                val outcome = j6.d0_2.a(future, worker, this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
            12 -> {
                // Kind 12: loads a list through source.a.c, calls start() on source.d, then emits
                // each element to the collector in second, one at a time. Before each emit, the
                // iterator and collector are saved in first and second, so a resume at label 2
                // continues with the next element, while a resume at label 1 starts from the
                // loaded list.
                val source = captured as ad.f1_2
                val iterator: Iterator<*>
                val collector: re.j
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        iterator = first as Iterator<*>
                        collector = second as re.j
                        j6.m_2.R(result)
                    } else {
                        collector = second as re.j
                        j6.m_2.R(result)
                        val items = result as List<*>
                        (source.d as y1_2).start()
                        iterator = items.iterator()
                    }
                } else {
                    j6.m_2.R(result)
                    collector = second as re.j
                    val loader = source.a as ag.h_2
                    // The collector is written back before the label-1 suspension so the resume
                    // path can read it from second.
                    second = collector
                    label = 1
                    val loaded = loader.c(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    val items = loaded as List<*>
                    (source.d as y1_2).start()
                    iterator = items.iterator()
                }
                var item: ld.w_2
                do {
                    if (!iterator.hasNext()) {
                        // The body ends with Unit once the iterator is exhausted, so an empty list
                        // emits nothing.
                        return done
                    }
                    item = iterator.next() as ld.w_2
                    second = collector
                    first = iterator
                    label = 2
                } while (collector.emit(item, this) !== suspended)
                return suspended
            }
            13 -> {
                // Kind 13: registers an a0.s0_2 built from the producer in first with the n1_2 in
                // second through M, then runs the t0_2 block in third on the producer.
                if (label != 0) {
                    if (label == 1) {
                        j6.m_2.R(result)
                    } else {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    j6.m_2.R(result)
                    val producer = first as a2_2
                    (second as oe.n1_2).M(a0.s0_2(producer, 24))
                    val block = captured as t0_2
                    label = 1
                    if (block.invoke(producer, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            14 -> {
                // Kind 14: invokes the three-argument block in second with the state in third and
                // the received item in first.
                if (label != 0) {
                    if (label == 1) {
                        j6.m_2.R(result)
                    } else {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    j6.m_2.R(result)
                    val item = first
                    val block = second
                    val state = captured as cc.r_2
                    label = 1
                    if ((block as Function3<Any?, Any?, Any?, Any?>).invoke(state, item, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            15 -> {
                // Kind 15: collects the channel in second as a flow through re.t_2.k, using a
                // k5.x0_2 collector built from third and the scope in first.
                if (label != 0) {
                    if (label == 1) {
                        j6.m_2.R(result)
                    } else {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    j6.m_2.R(result)
                    val scope = first as CoroutineScope
                    val flow = re.t_2.k(second as qe.l_2)
                    val collector = k5.x0_2(captured as k5.z0_2, scope)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            16 -> return applyPagingEvent(result)
            17 -> {
                // Kind 17: wraps the scope and the channel from second into an a2_2 and runs the
                // block in third on it.
                if (label != 0) {
                    if (label == 1) {
                        j6.m_2.R(result)
                    } else {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    j6.m_2.R(result)
                    val scope = first as CoroutineScope
                    val producer = a2_2(scope, second as qe.l_2)
                    val block = captured
                    label = 1
                    if ((block as Function2<Any?, Any?, Any?>).invoke(producer, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            18 -> {
                val mutex = (second as k5.h0_2).c as android.support.v4.media.session.q_2
                lateinit var job: oe.l1_2
                lateinit var error: Throwable
                run finished@{
                    run failed@{
                        var acquired: Any? = null
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        if (label == 4) {
                                            error = first as Throwable
                                            j6.m_2.R(result)
                                            throw error
                                        }
                                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    j6.m_2.R(result)
                                    return done
                                }
                                job = first as oe.l1_2
                                try {
                                    j6.m_2.R(result)
                                    return@finished
                                } catch (e: Throwable) {
                                    error = e
                                    return@failed
                                }
                            }
                            job = first as oe.l1_2
                            j6.m_2.R(result)
                            acquired = result
                        } else {
                            j6.m_2.R(result)
                            // The job is looked up in the scope's context under key oe.k1_2.c.
                            // Without a job, the body stops with the internal error message and
                            // returns null.
                            val element = (first as CoroutineScope).coroutineContext.get(oe.k1_2.c)
                            if (element == null) {
                                a7.d_2.v("Internal error. coroutineScope should've created a job.")
                                return null
                            }
                            job = element as oe.l1_2
                            first = job
                            label = 1
                            // label 1 resumes with W's Boolean answer, with the job kept in first.
                            acquired = mutex.W(job, this)
                            if (acquired === suspended) {
                                return suspended
                            }
                        }
                        if (!(acquired as Boolean)) {
                            return done
                        }
                        try {
                            val block = captured as Function1<Any?, Any?>
                            first = job
                            label = 2
                            if (block.invoke(this) === suspended) {
                                return suspended
                            }
                            return@finished
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    first = error
                    label = 4
                    if (mutex.I(job, this) !== suspended) {
                        throw error
                    }
                    return suspended
                }
                first = null
                label = 3
                if (mutex.I(job, this) !== suspended) {
                    return done
                }
                return suspended
            }
            21 -> {
                // Kind 21: runs the check in first, then shows the subscription message when the
                // check returned false.
                val errorMessage = captured as v0.z0_2
                val checking = second as v0.z0_2
                val active: Any?
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    j6.m_2.R(result)
                    active = result
                } else {
                    j6.m_2.R(result)
                    // checking is set to true and the old error is cleared before the check runs,
                    // so a previous error is not shown while the check is in progress.
                    checking.value = true
                    errorMessage.value = null
                    val check = first as Function1<Any?, Any?>
                    label = 1
                    active = check.invoke(this)
                    if (active === suspended) {
                        return suspended
                    }
                }
                val hasSubscription = active as Boolean
                // checking goes back to false before the result is evaluated, so it is false
                // whether or not the message is set.
                checking.value = false
                if (!hasSubscription) {
                    errorMessage.value = "No active subscription found. Please activate your plan and try again."
                }
                return done
            }
            22 -> return collectSnapshot(result)
            23 -> return showTextToolbar(result)
            24 -> return pollPlayerPosition(result)
            25 -> return observeNetworkRequest(result)
            26 -> return collectConstraints(result)
            27 -> return storeResult(result)
            28 -> return updateFavoriteState(result)
            else -> {
                // Default kind 29: collects the flow in second with an h5.b0_2 collector tied to a
                // fresh holder, the scope and the deferred in third. If holder.c is still null
                // when collection finishes, the deferred receives a failure wrapping
                // NoSuchElementException. Any thrown failure is first passed to a0 and then
                // rethrown.
                val deferred = captured as oe.t_2
                lateinit var holder: kotlin.jvm.internal.g0_2
                if (label != 0) {
                    if (label != 1) {
                        a7.d_2.v("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = first as kotlin.jvm.internal.g0_2
                    try {
                        j6.m_2.R(result)
                    } catch (e: Throwable) {
                        deferred.a0(e)
                        throw e
                    }
                } else {
                    j6.m_2.R(result)
                    val scope = first as CoroutineScope
                    try {
                        holder = kotlin.jvm.internal.g0_2(0)
                        val flow = second as re.i_2
                        val collector = h5.b0_2(4, holder, scope, deferred)
                        first = holder
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        deferred.a0(e)
                        throw e
                    }
                }
                try {
                    if (holder.c == null) {
                        val error = NoSuchElementException("Flow is empty")
                        deferred.K(kd.o_2(kd.n_2(error)))
                    }
                    return done
                } catch (e: Throwable) {
                    deferred.a0(e)
                    throw e
                }
            }
        }
    }

    /**
     * Used for kinds that capture two values, which go into second and third. first starts as null
     * and may later receive the receiver from create.
     */
    constructor(value: Any?, other: Any?, completion: Continuation<*>, kind: Int) : super(2, completion) {
        this.kind = kind
        second = value
        third = other
    }

    /**
     * A single captured value goes into third, and first and second start as null.
     */
    constructor(value: Any?, completion: Continuation<*>, kind: Int) : super(2, completion) {
        this.kind = kind
        third = value
    }

    /**
     * Three captured values fill first, second and third in that order.
     */
    constructor(value: Any?, other: Any?, extra: Any?, completion: Continuation<*>, kind: Int) : super(2, completion) {
        this.kind = kind
        first = value
        second = other
        third = extra
    }

    /**
     * Kind 4: third holds the one-argument block, and create later puts the receiver into second.
     */
    constructor(block: Function1<*, *>, completion: Continuation<*>) : super(2, completion) {
        kind = 4
        third = block
    }

    /**
     * Kind 10: second holds the two-argument block and third holds the completer that receives its
     * outcome.
     */
    constructor(block: Function2<*, *, *>, completer: i3.i_2, completion: Continuation<*>) : super(2, completion) {
        kind = 10
        second = block
        third = completer
    }

    /**
     * Kind 14: second holds the three-argument block and third holds the state passed to it as its
     * first argument.
     */
    constructor(block: Function3<*, *, *, *>, state: cc.r_2, completion: Continuation<*>) : super(2, completion) {
        kind = 14
        second = block
        third = state
    }
}
