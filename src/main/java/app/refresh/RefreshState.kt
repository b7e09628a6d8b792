/*
 * Holds a refresh's phase, its running count, and live, movie and series counts before and after,
 * plus soft-update and pending-confirmation flags with an optional URL.
 */
package app.refresh

data class RefreshState(
    val phase: String,
    val currentCount: Int = 0,
    val beforeLive: Int = 0,
    val beforeMovies: Int = 0,
    val beforeSeries: Int = 0,
    val afterLive: Int = 0,
    val afterMovies: Int = 0,
    val afterSeries: Int = 0,
    val done: Boolean = false,
    val isSoftUpdate: Boolean = false,
    val pendingConfirmation: Boolean = false,
    val pendingUrl: String? = null
)
