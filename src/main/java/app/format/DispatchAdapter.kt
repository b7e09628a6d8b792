/*
 * Implements one Function1 whose behaviour is picked by the kind field: each kind casts the stored
 * receiver, and usually the argument, to a fixed type and performs one action. The actions include
 * reading a property, mapping an integer field to a string, running a predicate, turning a key
 * event into an edit or command, launching a text update on a view model, forwarding a throwable,
 * and relaunching or clearing a node's stored entries. The receiver must have the type its kind
 * expects, or the cast throws.
 */
package app.format

import a0.n0
import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import app.viewmodel.TextEntryViewModel
import app.viewmodel.TextUpdateTask
import app.coroutines.s1_2
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.launch
import m0.e0_2
import app.ui.home.o1_2

// Several function references share this class; kind selects which one is invoked.
class DispatchAdapter : k_2, Function1<Any?, Any?> {
    /**
     * Fixed at construction; 0 to 11 have their own branches, and any other value takes the final
     * branch.
     */
    @JvmField val kind: Int

    constructor(handler: o1_2) : super(1, 0, o1_2::class.java, handler, "invoke", "invoke(Ljava/lang/Throwable;)V") {
        kind = 11
    }

    /**
     * The super call takes flags second and receiver fourth, so the arguments are passed in a
     * different order than they are declared here.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, flags, owner, receiver, name, signature) {
        this.kind = kind
    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (receiver as PropertyAccessor).read(arg)
            1 -> {
                val mapping = receiver as StringValueMapping
                val field = mapping.field
                val intValue = (field.accessor.read(arg) as Number).toInt()
                // The index is the value minus minValue: with minValue 1 and value 3 it is
                // strings[2]; an index outside the list makes a message string the result instead
                // of throwing.
                val text = mapping.strings.getOrNull(intValue - field.minValue)
                text ?: "The value $intValue of ${field.name} does not have a corresponding string representation"
            }
            2 -> (receiver as PropertyAccessor).property.get(arg)
            3 -> (receiver as ChannelPagingSource).test(arg)
            4 -> {
                // The cast only checks the receiver's type; the result is always true.
                receiver as TruePredicate
                true
            }
            5 -> throw NullPointerException()
            6 -> (receiver as PropertyAccessor).read(arg)
            7 -> (receiver as PropertyAccessor).read(arg)
            8 -> {
                val keyEvent = (arg as y1.b_2).a
                val input = receiver as s1_2
                val selectionState = input.f
                val editable = input.d
                val action = keyEvent.action
                var handled = true
                val command: w2.a_2?
                if (action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner = input.i
                    val unicodeChar = keyEvent.unicodeChar
                    var codePoint: Int?
                    if ((unicodeChar and 0x80000000.toInt()) != 0) {
                        // Dead key: remember the accent for the next character.
                        combiner.a = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val deadKey = combiner.a
                        // A pending dead key is consumed here; getDeadChar returns 0 when the pair
                        // does not combine, and then the plain character is used.
                        if (deadKey != null) {
                            combiner.a = null
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            codePoint = deadChar
                            if (deadChar == 0) {
                                codePoint = null
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar
                            }
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        w2.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                if (command != null) {
                    // Text is applied only when editable; otherwise the event is reported as
                    // unhandled.
                    if (editable) {
                        input.a(listOf(command))
                        selectionState.a = null
                    } else {
                        handled = false
                    }
                } else if (y1.c_2.t(keyEvent) == 2) {
                    val keyCommand = input.j.a(keyEvent)
                    // Commands with c set run only when editable; a missing command leaves the
                    // event unhandled.
                    if (keyCommand != null && (!keyCommand.c || editable)) {
                        val consumed = Ref.BooleanRef()
                        // Starts true; the command action receives it and may change it, and its
                        // final value is returned.
                        consumed.element = true
                        val commandAction = n0(10, keyCommand, input, consumed)
                        val value = input.c
                        val selection = e0_2(value, input.g, input.a.d(), selectionState)
                        commandAction.invoke(selection)
                        // The callback fires only when the edited result differs from the current
                        // value, so an unchanged result sends nothing.
                        if (!r2.q0.a(selection.f, value.b) || selection.g != value.a) {
                            val onValueChange = input.k
                            val range = selection.f
                            onValueChange.invoke(w2.v_2.a(value, selection.g, range, 4))
                        }
                        val undoState = input.h
                        if (undoState != null) {
                            undoState.e = true
                        }
                        handled = consumed.element
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            9 -> {
                val text = arg as String
                val viewModel = receiver as TextEntryViewModel
                val value = viewModel.state.text.value
                // Kinds 9 and 10 differ only in the final argument, 1 or 0, passed to
                // TextUpdateTask; both read the current text before launching.
                viewModel.viewModelScope.launch(block = TextUpdateTask(viewModel, value, text, null, 1))
                Unit
            }
            10 -> {
                val text = arg as String
                val viewModel = receiver as TextEntryViewModel
                val value = viewModel.state.text.value
                viewModel.viewModelScope.launch(block = TextUpdateTask(viewModel, value, text, null, 0))
                Unit
            }
            11 -> {
                val e = arg as Throwable
                (receiver as o1_2).invoke(e)
                Unit
            }
            else -> {
                val booleanValue = arg as Boolean
                val node = receiver as u.c_2
                val pressMap = node.v
                // True calls r0; false may relaunch stored entries, then always clears the map and
                // calls s0.
                if (booleanValue) {
                    node.r0()
                } else {
                    // Relaunching needs node.i to be non-null, but the map is cleared either way.
                    if (node.i != null) {
                        // Walks the occupied slots of the map's metadata and relaunches each stored entry.
                        val values = pressMap.c
                        val metadata = pressMap.a
                        // Groups run from 0 to size minus 2, so the final Long is never read as a
                        // group.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var word = metadata[group]
                                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Count is 8 before the last group and 7 at it: with lastIndex
                                    // 2, group 0 gives (-2).inv() = 1, shifted to 0; group 2 gives
                                    // (0).inv() = -1, shifted to 1.
                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // A low byte below 128 marks an occupied slot; its entry
                                        // sits at index group * 8 + slot, and each shift by 8
                                        // brings the next slot's byte down.
                                        if ((0xffL and word) < 128L) {
                                            val press = values[(group shl 3) + slot] as y.m_2
                                            node.coroutineScope.launch(block = u.a_2(node, press, null, 0))
                                        }
                                        word = word shr 8
                                    }
                                    // Only the last group has a count below 8, so this ends the
                                    // scan.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                    pressMap.a()
                    node.s0()
                }
                Unit
            }
        }
    }
}
