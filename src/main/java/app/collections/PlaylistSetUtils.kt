/*
 * Provides set arithmetic that preserves order. Each function builds a new LinkedHashSet and
 * leaves its inputs untouched, so results iterate in the receiver's order, with added elements
 * appended at the end. Capacities are sized up front through MapUtils2.capacityFor from the
 * expected element count. Every function lives in the companion of an abstract Notifier subclass.
 */
package app.collections

import common.Notifier

abstract class PlaylistSetUtils : Notifier() {
    companion object {
        fun <T> minusElement(set: Set<T>, element: T): kotlin.collections.LinkedHashSet<T> {
            val result = kotlin.collections.LinkedHashSet<T>(MapUtils2.capacityFor(set.size))
            var isRemoved = false
            for (e in set) {
                // Only the first equal element is skipped, e.g. {a, b, c} minus b gives {a, c} in
                // that order.
                val removeThis = !isRemoved && e == element
                if (removeThis) {
                    isRemoved = true
                } else {
                    result.add(e)
                }
            }
            return result
        }

        fun <T> minus(set: Set<T>, elements: Iterable<T>): Set<T> {
            // A plain Iterable is copied to a list first, so it can be checked for emptiness and
            // then consumed.
            val other: kotlin.collections.Collection<T> =
                if (elements is kotlin.collections.Collection) elements else CollectionUtils.toList(elements)
            if (other.isEmpty()) return CollectionUtils.toSet(set)
            // A Set argument is queried with its own contains for each receiver element. Other
            // collections go through removeAll on a copy instead.
            if (other is kotlin.collections.Set) return set.filterNotTo(kotlin.collections.LinkedHashSet()) { it in other }
            val result = kotlin.collections.LinkedHashSet<T>(set)
            result.removeAll(other)
            return result
        }

        fun <T> setOf(vararg elements: T): Set<T> {
            val result = kotlin.collections.LinkedHashSet<T>(MapUtils2.capacityFor(elements.size))
            ArrayUtils.toCollection(elements, result)
            return result
        }

        fun <T> plus(set: Set<T>, element: T): kotlin.collections.LinkedHashSet<T> {
            // Sized for one extra element. If element is already present, the result keeps the
            // same size and order as the input.
            val result = kotlin.collections.LinkedHashSet<T>(MapUtils2.capacityFor(set.size + 1))
            result.addAll(set)
            result.add(element)
            return result
        }

        fun <T> plusAll(set: Set<T>, elements: kotlin.collections.Iterable<T>): kotlin.collections.LinkedHashSet<T> {
            // A plain Iterable has no known size, so twice the set size is guessed. For example, 3
            // elements plus a 4-element list are sized for 7, but plus a non-collection Iterable
            // they are sized for 6. Duplicates keep their original position.
            val expectedSize = if (elements is kotlin.collections.Collection) {
                set.size + elements.size
            } else {
                set.size * 2
            }
            val result = kotlin.collections.LinkedHashSet<T>(MapUtils2.capacityFor(expectedSize))
            result.addAll(set)
            result.addAll(elements)
            return result
        }
    }
}
