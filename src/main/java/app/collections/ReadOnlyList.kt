/*
 * Builds read-only List behaviour on top of ReadOnlyCollection. The list hands itself to
 * ReadOnlyListIterator and ReadOnlySubList for positional iteration and sublists. Equality and
 * hashing follow the java.util.List contract, so an instance equals any List holding the same
 * elements in the same order.
 */
package app.collections

import kotlin.jvm.internal.CollectionIterator

// Mutating List methods are generated as throwing "Operation is not supported for read-only collection".
abstract class ReadOnlyList() : ReadOnlyCollection(), List<Any?> {
    // The value is not used.
    constructor(variant: Int) : this()

    override fun iterator(): Iterator<Any?> = CollectionIterator(this, 1)
    override fun listIterator(): ListIterator<Any?> = ReadOnlyListIterator(this, 0)
    override fun listIterator(index: Int): ListIterator<Any?> = ReadOnlyListIterator(this, index)
    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> = ReadOnlySubList(this, fromIndex, toIndex)

    override fun indexOf(element: Any?): Int {
        // Linear scan from the front that returns the first index whose element is equal, or -1.
        iterator().withIndex().forEach { (i,  ele) -> if (ele == element) return i }
        return -1
    }

    override fun lastIndexOf(element: Any?): Int {
        // Starts past the last element and walks backwards. After previous(), nextIndex() is the
        // index just returned, so searching [a, b, a] for a stops at 2.
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Sizes are compared first, so the paired walk below never runs the other iterator past
        // its end.
        if (size != other.size) return false
        val otherIterator = other.iterator()
        forEach { if (it != otherIterator.next()) return false }
        return true
    }

    final override fun hashCode(): Int {
        var hash = 1
        // Uses the java.util.List formula with null counting as 0; e.g. [1] hashes to 31*1+1 = 32.
        forEach { hash = 31 * hash + (it?.hashCode() ?: 0) }
        return hash
    }
}
