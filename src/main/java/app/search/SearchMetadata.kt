/*
 * Holds an external poster, rating and year for a channel, and any of them may be missing.
 */
package app.search

data class SearchMetadata(
    val posterUrl: String?,
    val rating: Float?,
    val year: Int?
)
