/*
 * Models a fixed-point decimal as an Int unscaled value with a count of fractional digits,
 * comparing and printing by rescaling through PowersOfTen.table.
 */
package math.decimal

import kotlin.math.abs

class DecimalFraction(
    val unscaled: Int,
    val digits: Int,
) : Comparable<DecimalFraction> {

    init {
        if (digits < 0) {
            throw IllegalArgumentException("Digits must be non-negative, but was $digits")
        }
    }

    /**
     * Rescales to i fractional digits: more digits multiply and fewer divide, truncating toward
     * zero; if table[k] is 10^k, 125 at 2 digits gives 1250 at 3 and 12 at 1.
     */
    fun valueAt(i: Int): Int {
        val value = unscaled
        val scale = digits
        if (i == scale) {
            return value
        }
        val powers = PowersOfTen.table
        if (i > scale) {
            return value * powers[i - scale]
        }
        return value / powers[scale - i]
    }

    override fun compareTo(other: DecimalFraction): Int {
        val max = maxOf(digits, other.digits)
        return (valueAt(max)).compareTo(other.valueAt(max))
    }

    override fun equals(other: Any?): Boolean {
        if (other is DecimalFraction) {
            val max = maxOf(digits, other.digits)
            if (valueAt(max).compareTo(other.valueAt(max)) == 0) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        val i = PowersOfTen.table[digits]
        val sign = if (unscaled < 0) "-" else ""
        val value = abs(unscaled)
        // Adding i to the remainder and then dropping the leading 1 keeps the leading zeros: -105
        // at 2 digits prints -1.05.
        return sign + (value / i).toString() + "." + (value % i + i).toString().removePrefix("1")
    }
}
