package com.m3u.core.util

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Performance monitoring utility for measuring and logging execution times.
 *
 * Provides tools for:
 * - Measuring function execution times
 * - Tracking performance metrics
 * - Logging performance data with statistics
 *
 * Usage:
 * ```
 * PerformanceLogger.measureTime("DatabaseQuery") {
 *     // expensive operation
 * }
 * ```
 */
object PerformanceLogger {
    /**
     * Shared logcat tag for every message from this logger.
     */
    const val TAG = "⏱️ PERF"

    // Thread-safe storage for performance metrics
    @PublishedApi
    internal val metrics = ConcurrentHashMap<String, MutableList<Long>>()

    /**
     * Measure execution time of a block and log the result.
     *
     * @param tag A descriptive tag for this measurement
     * @param block The code block to measure
     * @return The result of the block execution
     */
    inline fun <T> measureTime(tag: String, block: () -> T): T {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew durations. Its
        // millisecond resolution records sub-millisecond blocks as 0.
        val startTime = SystemClock.elapsedRealtime()
        // If the block throws, nothing is recorded or logged for this call.
        val result = block()
        val duration = SystemClock.elapsedRealtime() - startTime

        // Store metric for statistics
        val samples = metrics.getOrPut(tag) { mutableListOf() }
        synchronized(samples) { samples.add(duration) }

        // Log the result
        val message = "$tag took ${duration}ms"
        // Each message goes to logcat directly and through Timber, so it can appear twice when a
        // Timber tree also writes to logcat.
        Log.d(TAG, message)
        Timber.d(message)

        return result
    }

    /**
     * Start a stopwatch for manual timing control.
     * Useful for measuring operations across multiple function calls.
     *
     * @param tag A descriptive tag for this stopwatch
     * @return A Stopwatch instance
     */
    fun startStopwatch(tag: String): Stopwatch {
        return Stopwatch(tag)
    }

    /**
     * Log memory statistics for performance analysis.
     *
     * @param tag A descriptive tag for this measurement
     */
    fun logMemoryStats(tag: String = "Memory Stats") {
        val runtime = Runtime.getRuntime()
        // Heap figures in whole MiB, truncated. For example, 50 MiB total with 12.5 MiB free
        // reports Used: 37MB.
        val usedMemoryMB = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024)
        val maxMemoryMB = runtime.maxMemory() / (1024 * 1024)
        val totalMemoryMB = runtime.totalMemory() / (1024 * 1024)
        val freeMemoryMB = runtime.freeMemory() / (1024 * 1024)

        val message = "$tag - Used: ${usedMemoryMB}MB, Free: ${freeMemoryMB}MB, Total: ${totalMemoryMB}MB, Max: ${maxMemoryMB}MB"
        Log.d(TAG, message)
        Timber.d(message)
    }

    /**
     * Measure execution time with a threshold warning.
     * Logs a warning if execution time exceeds the threshold.
     *
     * @param tag A descriptive tag for this measurement
     * @param thresholdMs Warning threshold in milliseconds
     * @param block The code block to measure
     * @return The result of the block execution
     */
    inline fun <T> measureTimeThreshold(
        tag: String,
        thresholdMs: Long,
        block: () -> T
    ): T {
        // Unlike measureTime, this never stores into metrics, so getStats ignores these timings.
        val startTime = SystemClock.elapsedRealtime()
        val result = block()
        val duration = SystemClock.elapsedRealtime() - startTime

        val message = "$tag took ${duration}ms"
        // Inclusive: a duration equal to the threshold still warns.
        if (duration >= thresholdMs) {
            Log.w(TAG, "⚠ $message (threshold: ${thresholdMs}ms)")
            Timber.w("$message (threshold: ${thresholdMs}ms)")
        }

        return result
    }

    /**
     * Get performance statistics for a specific tag.
     * Provides avg, min, max, and percentile values.
     *
     * @param tag The tag to get statistics for
     * @return PerfStats or null if no measurements found
     */
    fun getStats(tag: String): PerfStats? {
        val measurements = metrics[tag]?.let { synchronized(it) { it.toList() } } ?: return null
        if (measurements.isEmpty()) return null

        // Nearest-rank percentiles without interpolation. Size 4 [10,20,30,40] gives p50 = 30.
        // Size 10 gives a p95 index of 9, the maximum. Size 100 gives index 95.
        val sorted = measurements.sorted()
        val size = sorted.size

        // The empty case returned above, so the min and max fallbacks are never used.
        return PerfStats(
            tag = tag,
            count = measurements.size,
            avgMs = measurements.average().toLong(),
            minMs = measurements.minOrNull() ?: 0L,
            maxMs = measurements.maxOrNull() ?: 0L,
            p50Ms = sorted[size / 2],
            p95Ms = sorted[(size * 0.95).toInt().coerceAtMost(size - 1)]
        )
    }

    /**
     * Export all performance metrics as a formatted string.
     *
     * @return Formatted string with all metrics
     */
    fun exportMetrics(): String {
        return buildString {
            appendLine("=".repeat(60))
            appendLine("Performance Metrics Report")
            // Raw epoch milliseconds, not a formatted date.
            appendLine("Generated: ${System.currentTimeMillis()}")
            appendLine("=".repeat(60))
            appendLine()

            if (metrics.isEmpty()) {
                appendLine("No metrics recorded yet.")
            } else {
                // Sorted for a stable report order. A tag cleared after this snapshot yields null
                // stats and is skipped.
                metrics.keys.sorted().forEach { tag ->
                    getStats(tag)?.let { stats ->
                        appendLine("[${tag}]")
                        appendLine("  Count:  ${stats.count}")
                        appendLine("  Avg:    ${stats.avgMs}ms")
                        appendLine("  Min:    ${stats.minMs}ms")
                        appendLine("  Max:    ${stats.maxMs}ms")
                        appendLine("  P50:    ${stats.p50Ms}ms")
                        appendLine("  P95:    ${stats.p95Ms}ms")
                        appendLine()
                    }
                }
            }

            appendLine("=".repeat(60))
        }
    }

    /**
     * Clear all recorded metrics.
     */
    fun clearMetrics() {
        metrics.clear()
        Log.d(TAG, "All metrics cleared")
    }

    /**
     * Clear metrics for a specific tag.
     *
     * @param tag The tag to clear
     */
    fun clearMetrics(tag: String) {
        // The next measureTime with this tag starts a fresh list.
        metrics.remove(tag)
        Log.d(TAG, "Metrics cleared for: $tag")
    }

    /**
     * Stopwatch class for manual timing control across multiple operations.
     */
    class Stopwatch(private val tag: String) {
        /**
         * Timing starts at construction, that is, when startStopwatch is called.
         */
        private val startTime = SystemClock.elapsedRealtime()
        private var lastCheckpoint = startTime

        /**
         * Mark a checkpoint and log the time since last checkpoint.
         *
         * @param label Description of the checkpoint
         */
        fun checkpoint(label: String) {
            val now = SystemClock.elapsedRealtime()
            val sinceFirst = now - startTime
            // On the first checkpoint this equals the total.
            val sinceLast = now - lastCheckpoint

            val message = "$tag [$label]: +${sinceLast}ms (total: ${sinceFirst}ms)"
            Log.d(TAG, message)
            Timber.d(message)

            lastCheckpoint = now
        }

        /**
         * Stop the stopwatch and log the total time.
         *
         * @return Total elapsed time in milliseconds
         */
        fun stop(): Long {
            // Measured from construction, not from the last checkpoint. The result is not stored
            // in metrics, and stop may be called repeatedly.
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = "$tag completed in ${duration}ms"
            Log.d(TAG, message)
            Timber.d(message)
            return duration
        }
    }
}
