/*
 * `invoke` ignores its first two arguments. It builds a fresh instance that keeps the same `f` and
 * `c`, with the third argument as its continuation, and runs `invokeSuspend` at once. Case 0 then
 * sets the captured BooleanRef to true. Case 1 only casts `f`.
 */
package d

import k5.a0_2
import kotlin.jvm.internal.Ref

/** Two suspend lambda bodies share this class; [c] selects which one runs. */
class m_2(
    @JvmField val f: Any?,
    completion: pd.c_2?,
    @JvmField val c: Int,
) : rd.i_2(3, completion), (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val c = this.c
        val continuation = o2 as pd.c_2
        when (c) {
            0 -> {
                // A new instance is made for every call, so the receiving instance never runs its
                // own body.
                val lambda = m_2(f as Ref.BooleanRef, continuation, 0)
                lambda.invokeSuspend(Unit)
                return Unit
            }
            else -> {
                val lambda = m_2(f as a0_2, continuation, 1)
                lambda.invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (this.c) {
            0 -> {
                j6.m_2.R(o)
                (f as Ref.BooleanRef).element = true
                return Unit
            }
            else -> {
                j6.m_2.R(o)
                f as a0_2
                return Unit
            }
        }
    }
}
