/*
 * Holds the latest movies, latest series and categories lists shown on the For-you screen.
 */
package app.content2

data class ForyouCategoriesState(
    val latestMovies: List<*>,
    val latestSeries: List<*>,
    val categories: List<*>,
)
