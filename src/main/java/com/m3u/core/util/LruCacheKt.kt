@file:JvmName("LruCacheKt")

package com.m3u.core.util

/**
 * Get or compute value if not present or expired.
 *
 * @param key Cache key
 * @param defaultValue Lambda to compute value if not in cache
 * @return Cached or computed value
 */
inline fun <K, V> LruCache<K, V>.getOrPut(key: K, defaultValue: () -> V): V {
    // A stored null counts as absent, so it is recomputed on every call.
    return get(key) ?: defaultValue().also { put(key, it) }
}
