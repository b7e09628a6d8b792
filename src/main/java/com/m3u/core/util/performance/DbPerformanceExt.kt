/*
 * Runs a block, measures its elapsed wall-clock milliseconds, reports that time to
 * PerformanceMonitor under the given name and returns the block's result. All three wrappers
 * follow this pattern. They skip timing entirely when monitoring is disabled.
 */
package com.m3u.core.util.performance

/**
 * Tracks database query performance.
 *
 * Usage:
 * ```
 * val channels = trackDbQuery("getRecentlyPlayed") {
 *     dao.getRecentlyPlayed()
 * }
 * ```
 */
inline fun <T> trackDbQuery(
    queryName: String,
    block: () -> T
): T {
    // When monitoring is off, the block runs with no timing or recording.
    if (!PerformanceMonitor.isEnabled) {
        return block()
    }

    val startTime = System.currentTimeMillis()
    val result = block()
    // The result is the end time minus the start time, so 1000 and 1042 give 42 ms. If the block
    // throws, nothing is recorded.
    val latency = System.currentTimeMillis() - startTime

    PerformanceMonitor.recordDbQuery(queryName, latency)

    return result
}

/**
 * Tracks suspending database query performance.
 *
 * Usage:
 * ```
 * val channels = trackDbQuerySuspend("getRecentlyPlayed") {
 *     dao.getRecentlyPlayedSuspend()
 * }
 * ```
 */
suspend inline fun <T> trackDbQuerySuspend(
    queryName: String,
    block: suspend () -> T
): T {
    if (!PerformanceMonitor.isEnabled) {
        return block()
    }

    val startTime = System.currentTimeMillis()
    // The measured time includes any time the coroutine spends suspended.
    val result = block()
    val latency = System.currentTimeMillis() - startTime

    PerformanceMonitor.recordDbQuery(queryName, latency)

    return result
}

/**
 * Tracks category switch performance.
 *
 * Usage:
 * ```
 * trackCategorySwitch("Favorites") {
 *     navController.navigate("favorites")
 * }
 * ```
 */
inline fun <T> trackCategorySwitch(
    categoryName: String,
    block: () -> T
): T {
    if (!PerformanceMonitor.isEnabled) {
        return block()
    }

    val startTime = System.currentTimeMillis()
    val result = block()
    val switchTime = System.currentTimeMillis() - startTime

    // Recording happens only after the block returns normally.
    PerformanceMonitor.recordCategorySwitch(categoryName, switchTime)

    return result
}
