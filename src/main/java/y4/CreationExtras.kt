package y4

import java.util.LinkedHashMap

public abstract class CreationExtras {

    /**
     * Insertion-ordered map; equality, hashing and toString depend only on its contents.
     */
    val extras: LinkedHashMap<b_2, Any> = LinkedHashMap()

    /**
     * Returns an element associated with the given [key] or `null` if there is no such
     * element.
     */
    public abstract fun a(key: b_2): Any?

    override fun equals(other: Any?): Boolean {
        // Any two CreationExtras with equal maps are equal, regardless of subclass.
        if (other !is CreationExtras) return false

        return extras == other.extras
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
