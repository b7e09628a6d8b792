package com.m3u.core.util

/**
 * Statistical summary of performance measurements for a specific tag.
 * Provides mean, median, percentile, and min/max values.
 */
data class PerfStats(
    val tag: String,
    val count: Int,
    val avgMs: Long,
    val minMs: Long,
    val maxMs: Long,
    val p50Ms: Long, // 50th percentile (median)
    val p95Ms: Long  // 95th percentile
) {
    /**
     * Min and max are omitted here; exportMetrics prints them separately.
     */
    override fun toString(): String {
        return "$tag: avg=${avgMs}ms, p50=${p50Ms}ms, p95=${p95Ms}ms (n=$count)"
    }
}
