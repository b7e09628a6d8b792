/*
 * Pairs the previous and next channel ids; either may be null.
 */
package app.content

data class AdjacentChannels(
    val prevId: Int?,
    val nextId: Int?
)
