/*
 * Only the composer from the first argument is used. The second argument is ignored.
 */
package d

import kotlin.jvm.internal.Lambda
import v0.v_2

/** Re-invokes h6.a_2.a with the captured arguments and updated flags. */
class f_2(
    @JvmField val c: Boolean,
    @JvmField val f: () -> Unit,
    @JvmField val i: Int,
    @JvmField val l: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as v0.l_2
        // Bit 1 is ORed into `i` before `v_2.H` is called. For example, an `i` of 6 is passed as
        // 7.
        val changed = v_2.H(this.i or 1)
        val defaults = this.l
        h6.a_2.a(c, f, composer, changed, defaults)
        return Unit
    }
}
