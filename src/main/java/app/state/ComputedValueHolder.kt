/*
 * Wraps a function of an ApplierNode as a StateRecord: compute calls the wrapped function, and
 * equality and hashing depend only on that function.
 */
package app.state

import app.runtime.ApplierNode

class ComputedValueHolder(val compute: (ApplierNode) -> Any?) : StateRecord {

    override fun compute(context: ApplierNode): Any? {
        return compute.invoke(context)
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is ComputedValueHolder && compute == other.compute)

    override fun hashCode(): Int = compute.hashCode()

    override fun toString(): String = "ComputedValueHolder(compute=$compute)"
}
