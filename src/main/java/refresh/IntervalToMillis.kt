package refresh

import java.util.concurrent.TimeUnit

/**
 * The time between two refreshes of a playlist's auto-refresh interval ("24h", "weekly"); other
 * values ("off", "app_reload") have no waiting time.
 */
fun intervalToMillis(interval: String): Long = when (interval) {
    "24h" -> TimeUnit.DAYS.toMillis(1)
    "weekly" -> TimeUnit.DAYS.toMillis(7)
    else -> 0L
}
