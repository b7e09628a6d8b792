/*
 * Immutable details of one series; only title and backdrop are required, and the season and
 * episode counts default to zero.
 */
package app.ui.series

data class SeriesInfo(
    val title: String,
    val backdrop: String?,
    val year: Int? = null,
    val rating: Float? = null,
    val description: String? = null,
    val genre: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val episodeRunTime: String? = null,
    val totalSeasons: Int = 0,
    val totalEpisodes: Int = 0
)
