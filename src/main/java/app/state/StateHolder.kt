/*
 * Holds a lazily initialised default record and chooses which StateRecord to use for a ReadContext
 * and an existing record. readRecord reuses the existing record when it still fits the context.
 * Otherwise it builds a ParcelableRecord around a new ParcelableMutableState for a mutable
 * context, or a PlainRecord holding the resolved value for a non-mutable one.
 */
package app.state

abstract class StateHolder<T>(init: () -> T) {
    val initialRecord: LazyValueRecord = LazyValueRecord(init)

    open fun defaultRecord(): StateRecord = initialRecord

    abstract fun createRecord(value: Any?): ReadContext

    fun readRecord(
        readable: ReadContext,
        current: StateRecord,
    ): StateRecord {
        var r: StateRecord? = null
        when {
            current is ParcelableRecord -> {
                // A ParcelableRecord is kept only for a mutable context, and its state is
                // overwritten with the resolved value.
                if (readable.isMutable) {
                    r = current
                    current.state.value = readable.resolvedValue()
                }
            }

            current is PlainRecord -> {
                // A PlainRecord is kept only for a non-mutable context that has a value or an
                // explicit null and whose resolved value equals the cached one.
                if ((readable.explicitNull || readable.rawValue != null) && !readable.isMutable) {
                    val temp = readable.resolvedValue()
                    if (temp == current.cachedRestoredState) {
                        r = current
                    }
                }
            }
        }

        return if (r != null) {
            r
        } else {
            if (readable.isMutable) {
                // The new mutable state starts from rawValue rather than resolvedValue, and a
                // missing policy falls back to Structural.
                val restoredData = readable.rawValue
                val mutPolicy = readable.policy
                val policy = mutPolicy ?: ComposerKey.Structural
                val newState = ParcelableMutableState(restoredData, policy)
                ParcelableRecord(newState)
            } else {
                val old = readable.resolvedValue()
                PlainRecord(old)
            }
        }
    }
}
