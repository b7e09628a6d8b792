/*
 * `invoke` runs one of three bodies chosen by `c`. Case 0 registers the callback with the
 * dispatcher for an owner and returns a q_2 that wraps the callback. Case 1 builds an s.e_2 from
 * the three captured values. Every other value of `c` applies alpha, scale and origin to the layer
 * scope passed in.
 */
package d

import androidx.lifecycle.x
import c.a0_2
import f1.v_2
import kotlin.jvm.internal.Lambda
import o1.q0
import o1.w0_2
import o1.z_2
import v0.m2_2

/** Several lambda bodies share this class; [c] selects which one [invoke] runs. */
class r_2(
    @JvmField val c: Int,
    @JvmField val f: Any?,
    @JvmField val i: Any?,
    @JvmField val l: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> {
                val dispatcher = this.f as a0_2
                val owner = this.i as x
                val callback = this.l as o_2
                dispatcher.a(owner, callback)
                // The returned q_2 is built from the same callback that was just registered.
                return q_2(callback, 0)
            }
            1 -> {
                val first = this.f as v_2
                val third = this.l as s.s_2
                return s.e_2(first, this.i, third)
            }
            else -> {
                val scope = o as z_2
                val scale = this.i as m2_2?
                val alpha = this.f as m2_2?
                val alphaValue = if (alpha != null) (alpha.getValue() as Number).toFloat() else 1.0f
                val layerScope = scope as q0
                layerScope.c(alphaValue)
                // The same scale state is read for both `p` and `r`, so the two axes always get
                // equal values.
                layerScope.p(if (scale != null) (scale.getValue() as Number).toFloat() else 1.0f)
                layerScope.r(if (scale != null) (scale.getValue() as Number).toFloat() else 1.0f)
                val origin = this.l as m2_2?
                layerScope.y(if (origin != null) (origin.getValue() as w0_2).a else w0_2.b)
                return Unit
            }
        }
    }
}
