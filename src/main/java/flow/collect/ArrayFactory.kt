/*
 * Produces a new array sized to the source flows: nullable values for kind 0, Status entries
 * otherwise.
 */
package flow.collect

import n6.Status
import re.Flow

class ArrayFactory(@JvmField val sources: Array<out Flow<*>>, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> arrayOfNulls<Any?>(sources.size)
            else -> arrayOfNulls<Status>(sources.size)
        }
}
