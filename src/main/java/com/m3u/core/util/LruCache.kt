package com.m3u.core.util

import java.util.LinkedHashMap

/**
 * Simple LRU (Least Recently Used) cache implementation.
 * Thread-safe cache with automatic eviction of old entries.
 *
 * @param K Key type
 * @param V Value type
 * @param maxSize Maximum number of entries to store
 * @param ttlMillis Time-to-live in milliseconds (non-positive = no expiration)
 */
class LruCache<K, V>(
    private val maxSize: Int,
    private val ttlMillis: Long = -1L
) {
    private data class CacheEntry<V>(
        val value: V,
        val timestamp: Long
    )

    /**
     * Access order makes get and put move an entry to the tail, so the head is always the least
     * recently used entry. A negative maxSize makes this constructor throw.
     */
    private val cache = LinkedHashMap<K, CacheEntry<V>>(
        maxSize,
        0.75f,
        true // accessOrder = true for LRU behavior
    )

    /**
     * Synchronized access to cache. Returns null if key doesn't exist or entry expired.
     */
    @Synchronized
    fun get(key: K): V? {
        val entry = cache[key] ?: return null

        // Check TTL if enabled
        if (ttlMillis > 0) {
            // Wall-clock age is measured from the last put, so reads never extend an entry's
            // lifetime.
            val age = System.currentTimeMillis() - entry.timestamp
            // Strictly greater: an entry exactly ttlMillis old is still returned, matching
            // evictExpired.
            if (age > ttlMillis) {
                cache.remove(key)
                return null
            }
        }

        return entry.value
    }

    /**
     * Synchronized put operation. Evicts oldest entry if cache is full.
     */
    @Synchronized
    fun put(key: K, value: V) {
        // Evict oldest entry if cache is full
        if (cache.size >= maxSize && !cache.containsKey(key)) {
            // containsKey and contains do not change access order, so only get and put affect
            // which entry is evicted here.
            val eldest = cache.entries.first()
            cache.remove(eldest.key)
        }

        // Overwriting an existing key resets its timestamp and restarts its TTL.
        cache[key] = CacheEntry(value, System.currentTimeMillis())
    }

    /**
     * Remove specific entry.
     */
    @Synchronized
    fun remove(key: K) {
        cache.remove(key)
    }

    /**
     * Clear all entries.
     */
    @Synchronized
    fun clear() {
        cache.clear()
    }

    /**
     * Get current cache size.
     */
    @Synchronized
    fun size(): Int = cache.size

    /**
     * Check if key exists, without checking expiration.
     */
    @Synchronized
    fun contains(key: K): Boolean {
        // May return true for an expired entry that get would then report as absent.
        return cache.containsKey(key)
    }

    /**
     * Remove expired entries.
     */
    @Synchronized
    fun evictExpired() {
        if (ttlMillis <= 0) return

        val now = System.currentTimeMillis()
        val iterator = cache.entries.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (now - entry.value.timestamp > ttlMillis) {
                iterator.remove()
            }
        }
    }
}
