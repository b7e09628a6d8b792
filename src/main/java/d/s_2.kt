package d

import kotlin.jvm.internal.Lambda
import v0.v_2

/** Re-invokes be.a_2.l with the captured arguments and updated flags. */
class s_2(
    @JvmField val c: Boolean,
    @JvmField val f: (Any?, Any?) -> Any?,
    @JvmField val i: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as v0.l_2
        // Sets the low bit on the saved flags before calling be.a_2.l again with the captured
        // arguments.
        val changed = v_2.H(this.i or 1)
        be.a_2.l(c, f, composer, changed)
        return Unit
    }
}
