/*
 * Each instance stores up to five captured values in i, l, f, m and n, and `c` picks which body
 * `invoke` runs. Case 0 registers a callback under a key in f.j and hands over any stored result.
 * Case 1 adds a view to its container and configures it. Case 2 draws a one-line cursor onto a
 * canvas. Case 3 copies the captured values into a state holder. Every other value of `c` folds a
 * tracked change into an accumulator and returns whether a change was found. Each case casts the
 * fields to the types it expects, so a field's meaning depends on `c`.
 */
package d

import a0.n0
import android.graphics.Paint
import android.os.Bundle
import f.e_2
import f.i_2
import f5.x0_2
import g2.k0_2
import h2.n3_2
import h2.w1_2
import h3.t_2
import h3.x
import app.coroutines.d1_2
import app.coroutines.d2_2
import app.coroutines.q1_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import o1.o0
import o1.v0_2
import r2.q0
import v0.z0_2
import app.sync.l0_2
import app.sync.m0_2
import app.sync.s1_2
import w2.v_2

/** Several lambda bodies share this class; [c] selects which one [invoke] runs. */
class c_2(
    @JvmField val i: Any?,
    @JvmField val l: Any?,
    @JvmField val f: Any?,
    @JvmField val m: Any?,
    @JvmField val n: Any?,
    @JvmField val c: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The arguments are stored out of order: `tag` goes to `f` and `properties` goes to `m`. Case
     * 1 reads them back from those same fields, so the two must stay in step.
     */
    constructor(
        layout: t_2,
        onDismiss: () -> Unit,
        properties: x,
        tag: String,
        direction: d3.n_2,
    ) : this(layout, onDismiss, tag, properties, direction, 1)

    /**
     * Cases 0 and 1 ignore `o`. Cases 2 through 4 cast `o` as their input.
     */
    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> {
                val holder = i as a_2
                val registry = l as f.j
                val key = f as String
                val contract = m as g.c_2
                val currentOnResult = n as z0_2
                val callback = androidx.media3.common.p_2(currentOnResult, 11)
                val pendingResults: Bundle = registry.g
                // `registry.c(key)` runs before the new entry is put into `registry.e`, so it acts
                // on whatever that key held before.
                registry.c(key)
                registry.e.put(key, e_2(contract, callback))
                val pending = registry.f_3
                // A value already held in `f_3` is delivered once, then removed so that it is not
                // delivered again.
                if (pending.containsKey(key)) {
                    val value = pending.get(key)
                    pending.remove(key)
                    callback.b(value)
                }
                // A second source is the Bundle `g`. A found entry is removed and then passed
                // through `contract.parseResult` using its `c` and `f` fields.
                val pendingResult = v.o_2.j(key, pendingResults) as f.a_2?
                if (pendingResult != null) {
                    pendingResults.remove(key)
                    callback.b(contract.parseResult(pendingResult.c, pendingResult.f))
                }
                // The holder keeps the i_2 built from registry, key and contract. The returned b_2
                // wraps that holder.
                holder.a = i_2(registry, key, contract)
                return b_2(holder, 0)
            }
            1 -> {
                val layout = i as t_2
                // The view is added to `v` with the params in `w` before `k` configures it.
                layout.v.addView(layout, layout.w)
                layout.k(l as () -> Unit, m as x, f as String, n as d3.n_2)
                return b_2(layout, 7)
            }
            2 -> {
                val drawScope = o as k0_2
                drawScope.c()
                val canvasScope = drawScope.c
                val alpha = (i as k0.g_2).c.g()
                // When alpha is exactly zero nothing is drawn and no paint is created.
                if (alpha != 0.0f) {
                    val offsetMapping = l as w2.p_2
                    val selection = (f as v_2).b
                    q0.c
                    // Takes the upper 32 bits of the packed selection value and maps them through
                    // the offset mapping.
                    val offset = offsetMapping.b((selection shr 32).toInt())
                    val layout: d2_2? = (m as d1_2).d()
                    val cursorRect: n1.c_2
                    if (layout != null) {
                        cursorRect = layout.a.c(offset)
                    } else {
                        // With no layout, the cursor rect is all zeros, so the line sits at x = 0
                        // with no height.
                        cursorRect = n1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Floored, then raised to at least 1. For example, 0.6 becomes 0, which
                    // becomes 1.
                    var strokeWidth = Math.floor(drawScope.b0(q1_2.a).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val left = cursorRect.a
                    var clampedX = strokeWidth / 2
                    var x = left + clampedX
                    // The canvas width comes from the upper 32 bits of `b()` read as float bits.
                    // Subtracting half the stroke keeps the line's right edge inside the canvas.
                    val maxX = java.lang.Float.intBitsToFloat((canvasScope.b() shr 32).toInt()) - clampedX
                    if (x > maxX) {
                        x = maxX
                    }
                    // This clamps x into the range from half the stroke to maxX. For example, a
                    // stroke of 2 and a left of 0 gives x = 1. Since 1 is not below 1, clampedX
                    // becomes 1.
                    if (!(x < clampedX)) {
                        clampedX = x
                    }
                    // Odd stroke widths are centred on a half pixel, even ones on a whole pixel.
                    val drawX: Float
                    // For example, a stroke of 1 with clampedX 10.3 gives 10.5. A stroke of 2 with
                    // 10.3 gives 10.0.
                    if (strokeWidth.toInt() % 2 == 1) {
                        drawX = Math.floor(clampedX.toDouble()).toFloat() + 0.5f
                    } else {
                        drawX = Math.rint(clampedX.toDouble()).toFloat()
                    }
                    val top = cursorRect.b
                    // Packs drawX into the high 32 bits and top into the low 32 bits, both as raw
                    // float bits. `end` packs the same x with bottom, so the line is vertical.
                    val start = (drawX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorRect.d
                    val end = (drawX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val brush = n as v0_2
                    val canvas: o1.p_2 = canvasScope.c.c
                    var paint: o1.f_2? = canvasScope.l
                    // The paint is created once, cached in `canvasScope.l`, and reused on later
                    // draws.
                    if (paint == null) {
                        paint = o0.h()
                        paint.l(1)
                        canvasScope.l = paint
                    }
                    val frameworkPaint = paint.b as Paint
                    brush.a(alpha, canvasScope.b(), paint)
                    // Each property is written only when it differs from the cached paint's
                    // current value.
                    if (paint.d as o1.s_2? != null) {
                        paint.f(null)
                    }
                    if (paint.a != 3) {
                        paint.d(3)
                    }
                    if (frameworkPaint.strokeWidth != strokeWidth) {
                        paint.k(strokeWidth)
                    }
                    if (frameworkPaint.strokeMiter != 4.0f) {
                        frameworkPaint.strokeMiter = 4.0f
                    }
                    if (paint.a() != 0) {
                        paint.i(0)
                    }
                    if (paint.b() != 0) {
                        paint.j(0)
                    }
                    if (!frameworkPaint.isFilterBitmap) {
                        paint.g(1)
                    }
                    // Draws from `start` to `end` with the prepared paint.
                    canvas.s(start, end, paint)
                }
                return Unit
            }
            3 -> {
                val state = o as k0.p_2
                val value = i as v_2
                val node = (l as k0.c_2).a_3
                val options = f as w2.k_2
                val input = m as n0
                val onChange = n as (Any?) -> Unit
                state.h = value
                state.i = options
                state.c = input
                state.d = onChange
                // With no node, `e`, `f` and `g` are all reset to null rather than keeping earlier
                // values.
                state.e = if (node != null) node.f else null
                state.f = if (node != null) node.i else null
                state.g = if (node != null) g2.k_2.e(node, w1_2.s) as n3_2 else null
                return Unit
            }
            else -> {
                val floatValue = (o as Number).toFloat()
                val consumed = f as Ref.FloatRef
                val accumulated = l as Ref.ObjectRef<Any?>
                val tracker = i as x0_2
                // If this returns null, none of the refs is touched and the result is false.
                val change = x0_2.g(tracker.f as qe.l_2)
                if (change != null) {
                    tracker.h(change)
                    val sum = (accumulated.element as m0_2).a(change)
                    accumulated.element = sum
                    val state = m as s1_2
                    // `consumed` is recomputed from the accumulated sum's `a` field through the
                    // state's `e` and then `g`.
                    consumed.element = state.g(state.e(sum.a))
                    val delta = consumed.element
                    (n as Ref.BooleanRef).element = !l0_2.a(delta - floatValue)
                }
                // Returns a Boolean that reports whether a change was found.
                return change != null
            }
        }
    }
}
