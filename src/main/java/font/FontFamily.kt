/*
 * Defines a font weight whose ordering, equality and hash depend only on its number, with named
 * constants for common weights.
 */
package font

class FontWeight(@JvmField val weight: Int): Comparable<FontWeight> {
    init {
        // Values outside 1 to 1000 throw IllegalArgumentException at construction.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)

    override fun equals(other: Any?) = other is FontWeight && weight == other.weight

    override fun hashCode() = weight

    override fun toString() = "FontWeight(weight=$weight)"

    companion object {
        @JvmField
        val Light = FontWeight(300)

        @JvmField
        val Normal = FontWeight(400)

        @JvmField
        val Medium = FontWeight(500)

        @JvmField
        val SemiBold = FontWeight(600)

        /**
         * Refers to the same instance as SemiBold.
         */
        @JvmField
        val SemiBoldAlias = SemiBold

        @JvmField
        val Bold = FontWeight(700)

        @JvmField
        val ExtraBold = FontWeight(800)

        /**
         * Holds nine weights, from 100 to 900 in steps of 100, in ascending order.
         */
        @JvmField
        val AllWeights: List<FontWeight> = listOf(
            FontWeight(100),
            FontWeight(200),
            Light,
            Normal,
            Medium,
            SemiBoldAlias,
            Bold,
            ExtraBold,
            FontWeight(900)
        )
    }
}
