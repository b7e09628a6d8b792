/*
 * Wraps a Locale so that equals, hashCode and toString all use the string e_2.d returns for it,
 * which keeps equals and hashCode consistent: two instances match exactly when those strings
 * match.
 */
package y2

import java.util.Locale

import contextmenu.e_2

internal data class a_2
constructor(val a: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is a_2) return false
        if (this === other) return true
        return e_2.d(a) == e_2.d(other.a)
    }

    override fun hashCode(): Int {
        return e_2.d(a).hashCode()
    }

    override fun toString(): String {
        return e_2.d(a)
    }
}
