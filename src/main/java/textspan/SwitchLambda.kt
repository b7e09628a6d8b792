/*
 * Bundles many small no-argument actions into one Lambda type: invoke casts target to the type its
 * branch needs. The branches run callbacks, build parse error messages, deliver changed elements
 * to observers, create input or scroll helpers, and reset cached node data. Branches 21, 22 and 27
 * return true. Most other action branches return Unit, and the rest return a computed value or
 * null. If target has the wrong type for the id, the cast throws ClassCastException.
 */
package textspan

import activity.HostActivity
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.AnimationClock
import animation.TransitionTracker
import animation.valueFromContext
import async.WorkScope
import async.cancelWork
import binding.ValueBinding
import callback.PendingAction
import callbacks.CallbackAdapter
import checks.Checks
import collections.CollectionUtils
import contextmenu.ContextMenuState
import contextmenu.refreshMenu
import events.EventSource
import geometry.Bounds
import geometry.Point
import holder.ValueBox
import ime.ConnectionFactory
import ime.InputHost
import input.InputState
import input.ScrollController
import java.io.File
import kotlin.jvm.internal.Lambda
import locals.LocalReader
import measure.PackedSize
import measure.SizeSource
import nodes.ClearableNode
import nodes.ResettableNode
import observing.ChangeObserver
import observing.ObservedScope
import paging.EventQueue
import paging.LoadEvent
import paging.LoadKind
import paging.PagingEvent
import paging.PagingSnapshot
import parsing.LiteralToken
import parsing.TokenMatcher
import popup.PopupHostView
import scoped.ScopedNode
import signal.RefreshSignal
import store.StoreFileRegistry
import styling.StyleValue
import toggle.ToggleNode
import ui.ClickNode
import ui.EdgeAwareNode
import ui.EdgeBox
import ui.EdgeLocals
import ui.EdgeValues
import ui.OffsetNode
import units.UnitConversions
import widget.ScrollAxis

// Several unrelated no-argument lambdas in one class; the id selects which body runs.
class SwitchLambda(val target: Any?, val id: Int): Lambda<Any?>(0), () -> Any?
{
    override fun invoke(): Any?
    {
        // An id outside 0 to 28 falls through to the else branch, which treats target as an
        // EdgeAwareNode.
        return when (id)
        {
            0 ->
            {
                val tracker = target as OffsetLookup
                val offset = tracker.offset
                // Yields null when the packed offset equals the fixed constant or Point.isInvalid
                // rejects it; otherwise the mapper converts it.
                if (offset.value.packedValue == 9205357640488583168L || Point.isInvalid(offset.value.packedValue)) null
                else tracker.mapper.map(offset.value.packedValue)
            }
            1 ->
            {
                (target as HostActivity).reportFullyDrawn()
                // Returns Unit so that the branch still yields a value for the () -> Any? type.
                Unit
            }
            2 ->
            {
                (target as PendingAction).perform()
                Unit
            }
            // Returns the message string rather than throwing it.
            3 ->
            {
                "Unexpected end of input: yet to parse ${(target as TokenMatcher).describe()}"
            }
            4 ->
            {
                "Unexpected end of input: yet to parse '${(target as LiteralToken).text}'"
            }
            5 ->
            {
                val binding = target as ValueBinding
                val converter = binding.converter
                val value = binding.value
                // A null value goes to Checks.fail, and the null after that call is only reached
                // if Checks.fail returns.
                if (value != null)
                {
                    converter.convert(binding, value)
                }
                else
                {
                    Checks.fail("Value should be initialized")
                    null
                }
            }
            6 ->
            {
                // Returns target itself after the cast, so a target that is not Bounds throws
                // here.
                target as Bounds
            }
            7 ->
            {
                do
                {
                    val observer = target as ChangeObserver
                    // The lock and the sending flag stop a second delivery pass from starting
                    // while one runs. This includes a re-entrant call on the same thread, since
                    // JVM monitors are re-entrant.
                    synchronized(observer.lock)
                    {
                        if (!observer.sending)
                        {
                            observer.sending = true
                            try
                            {
                                val scopes = observer.scopes
                                val content = scopes.content
                                val size = scopes.size
                                for (index in 0 until size)
                                {
                                    val scope = content[index] as ObservedScope
                                    val changed = scope.changed
                                    val onChanged = scope.onChanged
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    // lastGroup is metadata.size - 2, so a metadata array of size
                                    // 1 or less skips the scan. With size 3, groups 0 and 1 are
                                    // scanned.
                                    val lastGroup = metadata.size - 2
                                    // Each metadata word holds eight control bytes; a byte below 128 marks an occupied slot.
                                    if (lastGroup >= 0)
                                    {
                                        var group = 0
                                        while (true)
                                        {
                                            var word = metadata[group]
                                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L)
                                            {
                                                // Gives 8 slots for each group before lastGroup and
                                                // 7 for lastGroup. With lastGroup 1 at group 0, (0 -
                                                // 1).inv() is 0, so slots is 8. At group 1 it is -1,
                                                // ushr 31 gives 1, and slots is 7.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots)
                                                {
                                                    if ((word and 0xffL) < 128L)
                                                    {
                                                        // The element index is group * 8 + slot; group 2,
                                                        // slot 3 reads elements[19].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Moves the next slot's control byte into the low
                                                    // eight bits.
                                                    word = word shr 8
                                                }
                                                // Only the lastGroup pass has fewer than 8 slots, so
                                                // the scan ends after it.
                                                if (slots != 8)
                                                {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup)
                                            {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Empties the changed set after its elements are delivered, so
                                    // they are not delivered again on a later pass.
                                    changed.clear()
                                }
                            }
                            finally
                            {
                                // Resetting the flag in finally means an exception from onChanged
                                // does not leave sending stuck at true and block later passes.
                                observer.sending = false
                            }
                        }
                    }
                }
                // Runs the whole pass again while ChangeObserver.hasPendingChanges is true for
                // this observer.
                while (ChangeObserver.hasPendingChanges(target as ChangeObserver))
                Unit
            }
            8 ->
            {
                val toggle = target as ToggleNode
                // Passes the negation of the current value, so a true toggle asks for false.
                toggle.onValueChange.invoke(!toggle.value)
                Unit
            }
            9 ->
            {
                // Cancels the node's scope with a null cause.
                cancelWork((target as ScopedNode).scope, null)
                Unit
            }
            10 ->
            {
                val popup = target as PopupHostView
                val coordinates = PopupHostView.attachedCoordinates(popup)
                (if (coordinates == null || !coordinates.isAttached()) null else coordinates) != null && popup.popupContentSize != null
            }
            11 ->
            {
                target as StyleValue
            }
            12 ->
            {
                refreshMenu(target as ContextMenuState)
                Unit
            }
            13 ->
            {
                (target as InputState).currentValue()
            }
            14 ->
            {
                // Builds a new ScrollController for the axis on each call, with 0F as the second
                // argument.
                ScrollController(target as ScrollAxis, 0F)
            }
            15 ->
            {
                PackedSize((target as SizeSource).packedSize())
            }
            16 ->
            {
                ((target as InputHost).view as View).context.getSystemService("input_method") as InputMethodManager
            }
            17 ->
            {
                // The false argument is BaseInputConnection's fullEditor flag, so the connection
                // is not a full editor.
                BaseInputConnection(((target as ConnectionFactory).view), false)
            }
            18 ->
            {
                val lock = StoreFileRegistry.lock
                val file = target as File
                // Removes the file's absolute path from the active set while holding the shared
                // registry lock.
                synchronized(lock) { StoreFileRegistry.activeFiles.remove(file.absolutePath) }
                Unit
            }
            19 ->
            {
                // Takes one item from a snapshot of the paging event queue; itemOrNull can give
                // null.
                val event = CollectionUtils.itemOrNull((((target as PagingSnapshot).state.value as ValueBox).content as EventQueue).snapshot()) as PagingEvent?
                if (event != null && event is LoadEvent && event.loadKind == LoadKind.REFRESH) event else null
            }
            20 ->
            {
                val events = (target as RefreshSignal).events
                // Unit is pushed as a bare signal and carries no data.
                events.push(Unit)
                Unit
            }
            21 ->
            {
                val node = target as ClearableNode
                // Drops the cached value first and then invalidates the node, and the branch
                // returns true.
                node.cached = null
                ClearableNode.invalidate(node)
                true
            }
            22 ->
            {
                val node = target as ResettableNode
                // Follows the same order as branch 21: clear the cache, then invalidate the node.
                node.cached = null
                ResettableNode.invalidate(node)
                true
            }
            23 ->
            {
                // Creates a new CallbackAdapter around the event source on each call, with 1 as
                // its second argument.
                CallbackAdapter(target as EventSource, 1)
            }
            24 ->
            {
                valueFromContext((target as WorkScope).coroutineContext)
            }
            25 ->
            {
                val clock = target as AnimationClock
                val transition = clock.transition
                // With no transition the total duration becomes 0. Otherwise the duration state's
                // number is converted with toLong, so a Double of 250.7 becomes 250.
                clock.totalDuration = if (transition != null) (transition.durationState.value as Number).toLong() else 0L
                Unit
            }
            26 ->
            {
                (target as TransitionTracker).currentValue()
            }
            27 ->
            {
                (target as ClickNode).onAction.invoke()
                // Returns true after the click action has run.
                true
            }
            28 ->
            {
                UnitConversions.toPacked((target as OffsetNode).offset)
            }
            else ->
            {
                val node = target as EdgeAwareNode
                // Reads the edge values from the node's locals; a null result clears both edges
                // and edgeBox.
                val edges = LocalReader.read(node, EdgeLocals.edges) as EdgeValues?
                node.edges = edges
                // Copies left, top, right and bottom into a new EdgeBox whenever edges are
                // present.
                node.edgeBox = if (edges != null) EdgeBox(edges.left, edges.top, edges.right, edges.bottom) else null
                Unit
            }
        }
    }
}
