/*
 * Runs one of seven three-argument bodies chosen by caseIndex: applying a typeface span to a
 * Spannable, building two modifiers from cached values, measuring a placeable, emitting a labelled
 * menu item, filling and emitting a reusable items scope, and forwarding accepted pointer changes
 * to a drag channel. Each branch casts the untyped arguments and the two captured values to the
 * types it expects, so wrong types fail with ClassCastException. The branches that take a composer
 * as the second argument reuse values returned by L unless L returns k_2.a or a watched input
 * changed; only then do they build a new value and pass it to i0.
 */
package app.ui.lambda

import a0.j1_2
import app.suspend.n0
import app.suspend.x
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.room.p_2
import b2.e_2
import e2.l0_2
import e2.o0
import ge.k0_2
import h1.r_2
import app.coroutines.w1_2
import ig.y_2
import kd.b0_2
import kotlin.jvm.internal.Lambda
import ld.u_2
import m0.a0_2
import m0.z_2
import app.ui.home.e0_2
import app.ui.home.g0_2
import r2.h0_2
import r7.d_2
import t.t1_2
import u2.b_2
import contextmenu.i_2
import v0.k_2
import v0.m2_2
import v0.o_2
import v0.z0_2
import v2.h_2
import v2.v_2
import app.sync.k1_2
import app.stream.j
import z2.c_2
import zd.q_2

/**
 * Several three-argument lambda bodies sharing one class; [caseIndex] selects the body that runs
 * and [capturedFirst] / [capturedSecond] hold what that body captured.
 */
class DispatchingLambda(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(3), q_2<Any?, Any?, Any?, Any?> {

    /**
     * Binds the captured pair to body 3, the measure branch, which reads the t1_2 state's d value
     * and passes it to the l_2 predicate.
     */
    constructor(condition: zd.l_2<*, *>, state: t1_2) : this(condition, state, 3)

    /**
     * Binds the captured pair to body 4, which calls the j1_2 label and wires the a_2 action into
     * the menu item.
     */
    constructor(label: j1_2, action: zd.a_2<*>) : this(label, action, 4)

    /**
     * Any caseIndex other than 0 to 5, including negative values, runs the else branch.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val spanStyle = first as h0_2
                val start = (second as Number).toInt()
                val end = (third as Number).toInt()
                val spannableString = capturedFirst as Spannable
                val typefaceOwner = (capturedSecond as i1.n_2).f as c_2
                val fontFamily = spanStyle.f
                // Falls back to v2.n_2.l when the span style has no c, while a missing d gives 0
                // and a missing e gives 65535.
                val fontWeight = spanStyle.c ?: v2.n_2.l
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535
                // The four resolved attributes go to the owner's e, cast to h_2, and the result
                // decides below whether it must be tracked.
                val result = (typefaceOwner.e as h_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                // Non-immutable results are linked into the owner's list so later changes are tracked.
                val typeface = if (result !is v_2) {
                    // The current head j is handed to the new d_2 before it replaces j, so each
                    // new entry goes to the front of the chain.
                    val tracked = d_2(result, typefaceOwner.j)
                    typefaceOwner.j = tracked
                    tracked.c as Typeface
                } else {
                    result.c as Typeface
                }
                // The span covers start up to end, taken from the second and third arguments.
                spannableString.setSpan(b_2(typeface, 1), start, end, 33)
                b0_2.a
            }
            1 -> {
                (third as Number).toInt()
                val interactionSource = capturedSecond as j
                val composer = second as o_2
                // Every path through this branch reaches p(false) after this X call, keeping the
                // two calls paired.
                composer.X(-102778667)
                var rememberedScope = composer.L()
                val empty = k_2.a
                if (rememberedScope === empty) {
                    rememberedScope = v0.v_2.o(composer)
                    composer.i0(rememberedScope)
                }
                val coroutineScope = rememberedScope as e0_2
                var rememberedState = composer.L()
                if (rememberedState === empty) {
                    rememberedState = v0.v_2.x(null)
                    composer.i0(rememberedState)
                }
                val pressState = rememberedState as z0_2
                val updatedCallback = v0.v_2.D(capturedFirst as zd.l_2<Any?, Any?>, composer)
                val sourceChanged = composer.g(interactionSource)
                var effect = composer.L()
                // The effect is rebuilt when g reports the interaction source as changed, so it
                // never keeps an older source.
                if (sourceChanged || effect === empty) {
                    effect = a2.h0_2(pressState, interactionSource, 17)
                    composer.i0(effect)
                }
                v0.v_2.d(interactionSource, effect as zd.l_2<Any?, Any?>, composer)
                // Uses the non-short-circuit or, so all three checks run on every call even when
                // an earlier one is already true.
                val inputsChanged =
                    composer.i(coroutineScope) or composer.g(interactionSource) or composer.g(updatedCallback)
                var handler = composer.L()
                if (inputsChanged || handler === empty) {
                    // The handler captures the scope, press state, source and latest callback, and
                    // it is rebuilt when any of the three checked inputs changes.
                    handler = w1_2(coroutineScope, pressState, interactionSource, updatedCallback)
                    composer.i0(handler)
                }
                val modifier = n0.a(h1.o_2.a, interactionSource, handler as PointerInputEventHandler)
                composer.p(false)
                modifier
            }
            2 -> {
                (third as Number).toInt()
                val composer = second as o_2
                composer.X(759876635)
                val target = capturedFirst as zd.a_2<Any?>
                var rememberedState = composer.L()
                val empty = k_2.a
                if (rememberedState === empty) {
                    // The state is built from target only once; later calls get the same state
                    // back from L.
                    rememberedState = v0.v_2.r(target)
                    composer.i0(rememberedState)
                }
                val targetState = rememberedState as m2_2
                var rememberedAnimatable = composer.L()
                if (rememberedAnimatable === empty) {
                    // The animatable starts from the packed a value of the state's current value,
                    // so it begins where the target currently is.
                    rememberedAnimatable = t.c_2(
                        n1.b_2((targetState.getValue() as n1.b_2).a),
                        a0_2.b,
                        n1.b_2(a0_2.c),
                        8
                    )
                    composer.i0(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as t.c_2
                val animatableChanged = composer.i(animatable)
                var launchBlock = composer.L()
                if (animatableChanged || launchBlock === empty) {
                    // The launch block pairs the target state with the animatable and is rebuilt
                    // only when i reports the animatable changed.
                    launchBlock = p_2(targetState, animatable, null, 22)
                    composer.i0(launchBlock)
                }
                // Passes b0_2.a as the key, a value that does not change between calls.
                v0.v_2.h(b0_2.a, composer, launchBlock as zd.p_2<Any?, Any?, Any?>)
                val animationState = animatable.c
                val modifierFactory = capturedSecond as zd.l_2<Any?, Any?>
                val stateChanged = composer.g(animationState)
                var valueProvider = composer.L()
                if (stateChanged || valueProvider === empty) {
                    // Wraps the animation state in a provider instead of reading it here, so the
                    // modifier built by modifierFactory gets the provider rather than a single
                    // value.
                    valueProvider = z_2(animationState, 0)
                    composer.i0(valueProvider)
                }
                val modifier = modifierFactory.invoke(valueProvider as zd.a_2<Any?>) as r_2
                composer.p(false)
                modifier
            }
            3 -> {
                val measureScope = first as o0
                val placeable = (second as l0_2).V((third as d3.a_2).a)
                // Width in the high 32 bits, height in the low 32 bits.
                val size: Long = if (measureScope.v() &&
                    !((capturedFirst as zd.l_2<Any?, Any?>).invoke((capturedSecond as t1_2).d.getValue()) as Boolean)
                ) {
                    0L
                } else {
                    (placeable.c.toLong() shl 32) or (placeable.f.toLong() and 0xffffffffL)
                }
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                // The reported size may be 0 by 0 even though the placeable itself was measured
                // with the constraint's a.
                measureScope.n(width, height, u_2.c, a0.l_2(placeable, 10))
            }
            4 -> {
                val menuScope = first as v.c_2
                val composer = second as o_2
                var changed = (third as Number).toInt()
                // Only when bits 1 and 2 of changed are both clear are they filled in, with 4 when
                // g reports the menu scope and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(menuScope)) 4 else 2)
                }
                // O receives bit 0 and whether the bits under 0x13 differ from 18; for example
                // changed equal to 18 makes the second argument false.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val label = (capturedFirst as j1_2).invoke(composer, 0) as String
                    if (le.p_2.J0(label)) {
                        z.a_2.c("Label must not be blank")
                    }
                    // The last argument keeps bits 1 to 3 of changed, moved up to bits 7 to 9; for
                    // example changed 4 gives 256.
                    v.p_2.b(
                        label,
                        menuScope,
                        h1.o_2.a,
                        capturedSecond as zd.a_2<Any?>,
                        composer,
                        changed shl 6 and 0x380
                    )
                } else {
                    composer.R()
                }
                b0_2.a
            }
            5 -> {
                val composer = second as o_2
                val changed = (third as Number).toInt()
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    var remembered = composer.L()
                    if (remembered === k_2.a) {
                        remembered = i_2()
                        composer.i0(remembered)
                    }
                    val itemsScope = remembered as i_2
                    val content = capturedFirst as a0.n0
                    val anchor = capturedSecond as v.c_2
                    // The remembered items scope is reused across calls, so its list is cleared
                    // before content fills it again; without this, entries from earlier calls
                    // would stay.
                    itemsScope.a.clear()
                    content.invoke(itemsScope)
                    itemsScope.a(anchor, composer, 0)
                } else {
                    composer.R()
                }
                b0_2.a
            }
            else -> {
                val change = first as x
                val previousChange = second as x
                val offset = (third as n1.b_2).a
                val dragNode = capturedFirst as k1_2
                // Changes the l predicate rejects are dropped without any side effect.
                if (dragNode.l.invoke(change) as Boolean) {
                    // Setting q before the next change arrives keeps w.e0_2 from being launched
                    // more than once for the same node while q stays true.
                    if (!dragNode.q) {
                        if (dragNode.o == null) {
                            // The channel is created lazily on the first accepted change and kept
                            // in o for later sends.
                            dragNode.o = y_2.a(Int.MAX_VALUE, 6, null)
                        }
                        dragNode.q = true
                        g0_2.z(dragNode.coroutineScope, null, null, w.e0_2(dragNode, null), 3)
                    }
                    k0_2.h(capturedSecond as e_2, change)
                    // The start offset is computed with n1.b_2.d from the previous change's c and
                    // the offset passed in as the third argument.
                    val startOffset = n1.b_2.d(previousChange.c, offset)
                    val channel = dragNode.o
                    if (channel != null) {
                        // trySend does not suspend, and its result is ignored, so a failed send is
                        // not reported.
                        channel.trySend(w.q_2(startOffset))
                    }
                }
                b0_2.a
            }
        }
}
