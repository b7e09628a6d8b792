/*
 * `invoke` runs one of three bodies chosen by `c`. Case 0 writes `f` into the callback's `a` and
 * then runs its `c` callback, if one is set. Case 1 calls the captured function with the negation
 * of `f`. Every other value of `c`, when `f` is true, gets an event target from the state and
 * sends it Unit if the target exists.
 */
package d

import kotlin.jvm.internal.Lambda
import re.c1_2
import re.i1_2

/** Several lambda bodies share this class; [c] selects which one [invoke] runs. */
class e_2(
    @JvmField val i: Any?,
    @JvmField val f: Boolean,
    @JvmField val c: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The flag and the state are swapped into the primary constructor's order, and `c` is fixed at
     * 2.
     */
    constructor(z: Boolean, state: k0.c_2) : this(state, z, 2)

    override fun invoke(): Any? {
        when (c) {
            0 -> {
                val callback: c.s_2 = i as g_2
                callback.a = f
                val changedCallback = callback.c
                if (changedCallback != null) {
                    (changedCallback as () -> Any?).invoke()
                }
                return Unit
            }
            1 -> {
                (i as (Any?) -> Any?).invoke(!f)
                return Unit
            }
            else -> {
                val enabled = f
                if (enabled) {
                    val events: c1_2? = (i as k0.c_2).i()
                    if (events != null) {
                        (events as i1_2).a(Unit)
                    }
                }
                return Unit
            }
        }
    }
}
