package app.ui.channel

import java.util.Comparator
import java.util.Locale

internal class ChannelList2(
    private val originalFirst: Boolean,
    private val preferred: String?,
    private val preferredLowercase: String?,
    private val fallback: String?,
) : Comparator<Pair<String?, *>> {
    /**
     * Ties keep their relative order only if the caller's sort is stable; this compares by rank
     * alone.
     */
    override fun compare(
        a: Pair<String?, *>,
        b: Pair<String?, *>
    ): Int {
        return compareValues(rank(a.first), rank(b.first))
    }

    // Lower ranks sort first: the "original" label (or a missing label), then an exact
    // preferred match, a lowercase match, the fallback and finally everything else.
    private fun rank(category: String?): Int = when {
        (originalFirst && category == "original") || (!originalFirst && category == null) -> 0
        category == preferred -> 1
        // A null label can reach here: with originalFirst true, a null first element is not
        // ranked zero.
        category != null && category.lowercase(Locale.ROOT) == preferredLowercase -> 2
        category == fallback -> 3
        else -> 4
    }
}
