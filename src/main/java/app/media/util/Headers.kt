/*
 * Stores HTTP-style headers as one flat array of alternating names and values. Pair i sits at
 * index 2i and 2i+1. Lookups match names case-insensitively, and equality and hashing compare the
 * raw array exactly, so order and case matter there. toString masks the values of names that
 * Durations.isSensitive flags.
 */
package app.media.util

import app.format.Builder
import app.time.Durations
import java.util.Locale
import java.util.TreeMap

class Headers(@JvmField val namesAndValues: Array<String>) : Iterable<Pair<String, String>> {
	
	operator fun get(name: String): String? {
        // Scans pairs from last to first, so a repeated name yields its last value.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }
	
	fun name(index: Int): String {
        return namesAndValues[index * 2]
    }
	
	fun newBuilder(): Builder {
        val result = Builder(3)
        result.namesAndValues.addAll(namesAndValues)
        return result
    }
	
	/**
	 * Keys are lowercased names in a case-insensitive sorted map, and repeated names collect their
	 * values in array order. For example, "Accept: a" and "ACCEPT: b" give accept → [a, b].
	 */
	fun toMultimap(): TreeMap<String, MutableList<String>> {
		val result: TreeMap<String, MutableList<String>> =
            TreeMap(String.CASE_INSENSITIVE_ORDER)
		
		for (i in 0 until size()) {
			val name = name(i)
            val key = name.lowercase(Locale.US)
            var values = result[key]
            if (values == null) {
                values = ArrayList(2)
                result[key] = values
            }
            values.add(value(i))
        }
		
		return result
	}
	
	fun value(index: Int): String {
        return namesAndValues[index * 2 + 1]
    }
	
	override fun equals(other: Any?): Boolean =
		other is Headers && namesAndValues.contentEquals(other.namesAndValues)
	
	override fun hashCode(): Int {
		return namesAndValues.contentHashCode()
	}

	override fun iterator(): Iterator<Pair<String, String>> {
		// Builds a snapshot of all pairs up front, so the iterator does not read the array lazily.
		val result = arrayOfNulls<Pair<String, String>>(size())
		result.indices.forEach { result[it] = name(it) to value(it) }
		@Suppress("UNCHECKED_CAST")
		return result.iterator() as Iterator<Pair<String, String>>
	}
	
	fun size(): Int {
        return namesAndValues.size / 2
    }
	
	override fun toString(): String = buildString {
		for (i in 0 until size()) {
			val name = name(i)
			val value = if (Durations.isSensitive(name)) "██" else value(i)
			append(name).append(": ").append(value).append("\n")
		}
	}
}
