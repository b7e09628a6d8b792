/*
 * Keeps an in-memory record of timing measurements: the newest 100 sit in a StateFlow list, and
 * each one also updates a running snapshot of the latest duration per category. Timings come in
 * three ways: a startTiming then endTiming pair on the same key, a block wrapped in measure or
 * measureSuspend, or the record functions that take a duration already known. Each path adds the
 * entry to the list, trims it, calls updateStats and writes a log line. While isEnabled is false
 * the timing and record functions record nothing, and clear, getSummary and exportCsv work on the
 * current list.
 */
package com.m3u.core.util.performance

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object PerformanceMonitor {

    private const val TAG = "PerfMonitor"
    /**
     * Checked on every call, not stored with a timer: a timer started while enabled and not ended
     * before disabling stays in activeTimers until clear or until a later endTiming with the same
     * key while enabled.
     */
    var isEnabled = false
    /**
     * Start times by key. A second startTiming with the same key overwrites the first, so two
     * overlapping runs under one key give one measurement, timed from the later start.
     */
    private val activeTimers = ConcurrentHashMap<String, Long>()
    private val _measurements = MutableStateFlow<List<Measurement>>(emptyList())
    val measurements: StateFlow<List<Measurement>> = _measurements.asStateFlow()
    private val _currentStats = MutableStateFlow(PerformanceStats())
    val currentStats: StateFlow<PerformanceStats> = _currentStats.asStateFlow()

    fun startTiming(key: String) {
        if (!isEnabled) return
        activeTimers[key] = System.currentTimeMillis()
        Log.d(TAG, "⏱️ Started: $key")
    }
    fun endTiming(
        key: String,
        category: Category = Category.OTHER,
        metadata: Map<String, String> = emptyMap()
    ): Long? {
        if (!isEnabled) return null
        // remove makes each start produce at most one measurement. A repeated endTiming for the
        // same key finds nothing, logs a warning and returns null.
        val startTime = activeTimers.remove(key)
        if (startTime != null) {
            // For example, a start at 1000 and an end at 1350 gives 350, which gets the middle log
            // marker because 200 <= 350 < 500.
            val duration = System.currentTimeMillis() - startTime
            val measurement = PerformanceMonitor.Measurement(
                    key = key,
                    durationMs = duration,
                    category = category,
                    metadata = metadata
                )
            // Only the latest 100 measurements are kept
            val current = PerformanceMonitor._measurements.value.toMutableList()
            current.add(measurement)
            // Keeps only the last 100 entries. With 100 already stored, the new entry makes 101
            // and the oldest is dropped.
            PerformanceMonitor._measurements.value = current.takeLast(100)
            PerformanceMonitor.updateStats(measurement)
            Log.d(TAG, "${if (duration < 200) "✅" else if (duration < 500) "⚠️" else "❌"} Completed: $key in ${duration}ms")
            return duration
        }
        Log.w(TAG, "⚠️ No start time found for: $key")
        return null
    }
    internal suspend inline fun <T> measureSuspend(
        key: String,
        category: Category = Category.OTHER,
        metadata: Map<String, String> = emptyMap(),
        block: suspend () -> T
    ): T {
        // When disabled, the block still runs, just without timing.
        if (!isEnabled) return block()
        PerformanceMonitor.startTiming(key)
        // The finally block ends the timer even if the block throws or the coroutine is cancelled,
        // so the key leaves activeTimers and the failed run is still recorded. Because it goes
        // through activeTimers, concurrent calls with the same key share one slot.
        try {
            return block()
        } finally {
            PerformanceMonitor.endTiming(key, category, metadata)
        }
    }
    internal fun <T> measure(
        key: String,
        category: Category = Category.OTHER,
        metadata: Map<String, String> = emptyMap(),
        block: () -> T
    ): T {
        if (!isEnabled) return block()
        // Uses a local start time instead of activeTimers, so concurrent or nested calls with the
        // same key do not collide. If the block throws, nothing is recorded and the exception
        // propagates.
        val startTime = System.currentTimeMillis()
        val result = block()
        val duration = System.currentTimeMillis() - startTime
        val measurement = PerformanceMonitor.Measurement(
                key = key,
                durationMs = duration,
                category = category,
                metadata = metadata
            )
        val current = PerformanceMonitor._measurements.value.toMutableList()
        current.add(measurement)
        PerformanceMonitor._measurements.value = current.takeLast(100)
        PerformanceMonitor.updateStats(measurement)
        Log.d(TAG, "${if (duration < 200) "✅" else if (duration < 500) "⚠️" else "❌"} $key: ${duration}ms")
        return result
    }
    fun recordScreenLoad(
        screenName: String,
        durationMs: Long,
        isColdStart: Boolean = false
    ) {
        if (!isEnabled) return
        // The coldStart flag is stored as a string in metadata, and updateStats parses it back
        // into PerformanceStats.isColdStart.
        val measurement = PerformanceMonitor.Measurement(
                key = "screen_load_$screenName",
                durationMs = durationMs,
                category = Category.SCREEN_LOAD,
                metadata = mapOf("screen" to screenName, "coldStart" to isColdStart.toString())
            )
        val current = PerformanceMonitor._measurements.value.toMutableList()
        current.add(measurement)
        PerformanceMonitor._measurements.value = current.takeLast(100)
        PerformanceMonitor.updateStats(measurement)
        val emoji = when {
            durationMs < 200 -> "🚀"
            durationMs < 500 -> "⚠️"
            else -> "🐌"
        }
        Log.i(TAG, "$emoji Screen Load: $screenName in ${durationMs}ms (cold=$isColdStart)")
    }
    fun recordDbQuery(
        queryName: String,
        durationMs: Long
    ) {
        if (!isEnabled) return
        val measurement = PerformanceMonitor.Measurement(
                key = "db_$queryName",
                durationMs = durationMs,
                category = Category.DB_QUERY,
                metadata = mapOf("query" to queryName)
            )
        val current = PerformanceMonitor._measurements.value.toMutableList()
        current.add(measurement)
        PerformanceMonitor._measurements.value = current.takeLast(100)
        PerformanceMonitor.updateStats(measurement)
        // The thresholds are tighter than for screens: 30ms is marked fast, 120ms ok, 300ms slow
        // and 600ms very slow.
        val emoji = when {
            durationMs < 50 -> "⚡"
            durationMs < 200 -> "✅"
            durationMs < 500 -> "⚠️"
            else -> "🐌"
        }
        Log.d(TAG, "$emoji DB Query: $queryName in ${durationMs}ms")
    }
    fun recordCategorySwitch(
        category: String,
        durationMs: Long
    ) {
        if (!isEnabled) return
        val measurement = PerformanceMonitor.Measurement(
                key = "category_switch_$category",
                durationMs = durationMs,
                category = Category.CATEGORY_SWITCH,
                metadata = mapOf("category" to category)
            )
        val current = PerformanceMonitor._measurements.value.toMutableList()
        current.add(measurement)
        PerformanceMonitor._measurements.value = current.takeLast(100)
        PerformanceMonitor.updateStats(measurement)
        val emoji = when {
            durationMs < 200 -> "⚡"
            durationMs < 500 -> "✅"
            else -> "🐌"
        }
        Log.d(TAG, "$emoji Category Switch: $category in ${durationMs}ms")
    }
    fun recordSearch(
        query: String,
        resultCount: Int,
        durationMs: Long
    ) {
        if (!isEnabled) return
        val measurement = PerformanceMonitor.Measurement(
                key = "search_${query.take(20)}",
                durationMs = durationMs,
                category = Category.SEARCH,
                metadata = mapOf("query" to query, "results" to resultCount.toString())
            )
        val current = PerformanceMonitor._measurements.value.toMutableList()
        current.add(measurement)
        PerformanceMonitor._measurements.value = current.takeLast(100)
        PerformanceMonitor.updateStats(measurement)
        val emoji = when {
            durationMs < 150 -> "⚡"
            durationMs < 300 -> "✅"
            else -> "🐌"
        }
        Log.d(TAG, "$emoji Search: '$query' → $resultCount results in ${durationMs}ms")
    }
    private fun updateStats(measurement: Measurement) {
        // Builds a new snapshot by copy, changing only the fields for this category, so the other
        // last-* values keep their previous values. NETWORK, UI_RENDER, TMDB_FETCH and OTHER only
        // increase the count. totalMeasurements counts every measurement since the last clear and
        // has no cap, so after 150 records the list holds 100 but the total is 150.
        _currentStats.value = when (measurement.category) {
            Category.SCREEN_LOAD -> _currentStats.value.copy(
                lastScreenLoadMs = measurement.durationMs,
                screenName = measurement.metadata["screen"],
                isColdStart = measurement.metadata["coldStart"]?.toBoolean() ?: false,
                totalMeasurements = _currentStats.value.totalMeasurements + 1
            )
            Category.DB_QUERY -> _currentStats.value.copy(
                lastDbQueryMs = measurement.durationMs,
                queryName = measurement.metadata["query"],
                totalMeasurements = _currentStats.value.totalMeasurements + 1
            )
            Category.SEARCH -> _currentStats.value.copy(
                lastSearchMs = measurement.durationMs,
                totalMeasurements = _currentStats.value.totalMeasurements + 1
            )
            Category.CATEGORY_SWITCH -> _currentStats.value.copy(
                lastCategorySwitchMs = measurement.durationMs,
                totalMeasurements = _currentStats.value.totalMeasurements + 1
            )
            else -> _currentStats.value.copy(
                totalMeasurements = _currentStats.value.totalMeasurements + 1
            )
        }
    }
    /**
     * Also drops pending timers, so an endTiming for a start made before clear returns null.
     */
    fun clear() {
        _measurements.value = emptyList()
        _currentStats.value = PerformanceStats()
        activeTimers.clear()
        Log.d(TAG, "Cleared all measurements")
    }
    fun getSummary(): String {
        // Reads the list value once, so the whole summary reflects a single snapshot.
        val measurements = _measurements.value
        if (measurements.isEmpty()) return "No measurements recorded"
        return buildString {
            appendLine("=== Performance Summary ===")
            appendLine("Total measurements: ${measurements.size}")
            appendLine()
            // groupBy keeps categories in the order each one first appears in the list.
            val byCategory = measurements.groupBy { it.category }
            byCategory.forEach { (category, items) ->
                val avgMs = items.map { it.durationMs }.average()
                val maxMs = items.maxOf { it.durationMs }
                val minMs = items.minOf { it.durationMs }
                appendLine("$category:")
                appendLine("  Count: ${items.size}")
                // The average is truncated: durations 100 and 151 average 125.5 and print as
                // 125ms.
                appendLine("  Avg: ${avgMs.toInt()}ms")
                appendLine("  Min: ${minMs}ms")
                appendLine("  Max: ${maxMs}ms")
                appendLine()
            }
        }
    }
    fun exportCsv(): String {
        val measurements = _measurements.value
        if (measurements.isEmpty()) return "timestamp,key,duration_ms,category\n"
        return buildString {
            appendLine("timestamp,key,duration_ms,category,metadata")
            measurements.forEach { m ->
                val metadata = m.metadata.entries.joinToString(";") { "${it.key}=${it.value}" }
                appendLine("${m.timestamp},${m.key},${m.durationMs},${m.category},\"$metadata\"")
            }
        }
    }

    /**
     * One recorded timing. timestamp defaults to the moment the object is built, which is when the
     * timing is recorded, after the measured work, not when it started.
     */
    data class Measurement(
        val key: String,
        val durationMs: Long,
        val timestamp: Long = System.currentTimeMillis(),
        val category: Category,
        val metadata: Map<String, String> = emptyMap()
    )

    /**
     * Latest value seen for each category. The last-* fields stay null until the first measurement
     * of their category arrives, and isColdStart reads true until a screen load sets it.
     */
    data class PerformanceStats(
        val lastScreenLoadMs: Long? = null,
        val lastDbQueryMs: Long? = null,
        val lastSearchMs: Long? = null,
        val lastCategorySwitchMs: Long? = null,
        val screenName: String? = null,
        val queryName: String? = null,
        val totalMeasurements: Int = 0,
        val isColdStart: Boolean = true
    )

    /**
     * The record functions and updateStats give special handling to SCREEN_LOAD, DB_QUERY, SEARCH
     * and CATEGORY_SWITCH. The other values only reach the list through endTiming, measure or
     * measureSuspend.
     */
    enum class Category {
        SCREEN_LOAD,
        DB_QUERY,
        NETWORK,
        UI_RENDER,
        TMDB_FETCH,
        CATEGORY_SWITCH,
        SEARCH,
        OTHER
    }
}
