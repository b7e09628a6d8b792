/*
 * Holds the parameters of a typeface lookup as an immutable value. Equality and hash cover all
 * five fields, so two requests with the same family, weight, style, synthesis and cache key count
 * as the same key.
 */
package font

class TypefaceRequest(
    @JvmField val fontFamily: FontFamily?,
    @JvmField val fontWeight: FontWeight,
    @JvmField val fontStyle: Int,
    @JvmField val fontSynthesis: Int,
    @JvmField val resourceLoaderCacheKey: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    /**
     * Combines the fields by multiplying by 31 at each step. A null family and a null cache key
     * each contribute 0; the cache key does so through Kotlin's nullable hashCode extension.
     */
    override fun hashCode(): Int {
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + fontSynthesis.hashCode()
        result = 31 * result + resourceLoaderCacheKey.hashCode()
        return result
    }

    /**
     * Style prints Normal for 0 and Italic for 1. Synthesis has names only for 0, 1, 2 and 0xFFFF,
     * and any other value, such as 3, prints Invalid.
     */
    override fun toString(): String {
        return "TypefaceRequest(" +
                "fontFamily=$fontFamily, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=${fontStyle.let {
                    when (it) {
                        0 -> "Normal"
                        1 -> "Italic"
                        else -> "Invalid"
                    }
                }}, " +
                "fontSynthesis=${fontSynthesis.let {
                    when (it) {
                        0x00 -> "None"
                        0x01 -> "Weight"
                        0x02 -> "Style"
                        0xFFFF -> "All"
                        else -> "Invalid"
                    }
                }}, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
                ")"
    }
}
