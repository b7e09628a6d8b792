/*
 * Holds scaled video frame thumbnails in a 50-entry LRU cache keyed by millisecond timestamp, next
 * to a list of timestamps that callers look up by index. extractFrame reads the nearest sync frame
 * from a MediaMetadataRetriever, shrinks it to 160x90 and stores it on the main thread. reset
 * cancels any running job and clears the cache, the timestamp list, the state flow and the
 * position.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class ThumbnailExtractor(private val scope: CoroutineScope) {
    private val cache = LruCache<Long, Bitmap>(50)
    private val timestamps = ArrayList<Long>()
    private var job: Job? = null
    private var position = 0L

    private val _state = MutableStateFlow(false)
    val state: StateFlow<Boolean> = _state

    /**
     * An out-of-range index, including a negative one, gives 0 instead of throwing.
     */
    fun getTimestamp(index: Int) = timestamps.getOrElse(index) { 0L }

    fun getTimestampAt(index: Int) = getTimestamp(index)

    /**
     * This counts the stored timestamps, not the bitmaps still held by the LRU cache, so the two
     * can differ after evictions.
     */
    val cacheSize: Int
        get() = timestamps.size

    /**
     * Index of the frame timestamp nearest [positionMs]; 0 while there is none.
     */
    fun findClosestCacheIndex(positionMs: Long): Int =
        timestamps.indices.minByOrNull { kotlin.math.abs(timestamps[it] - positionMs) } ?: 0

    private suspend fun extractFrame(retriever: MediaMetadataRetriever, timestamp: Long) {
        try {
            // Milliseconds are multiplied by 1000 because getFrameAtTime takes microseconds, so
            // 2500 ms becomes 2,500,000. The frame comes from the nearest sync frame, which may
            // not match the exact time. A null frame caches nothing.
            val bitmap = retriever.getFrameAtTime((timestamp * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return
            val scaled = Bitmap.createScaledBitmap(bitmap, 160, 90, true)
            // createScaledBitmap can return the same instance when the size already matches, so
            // the source is recycled only when it is a different object.
            if (scaled != bitmap) bitmap.recycle()
            // Hand the scaled frame over on the main thread
            withContext(Dispatchers.Main) {
                // The entry is keyed by the requested timestamp, not by the time of the sync frame
                // actually decoded.
                cache.put(timestamp, scaled)
            }
        } catch (e: Exception) {
            // The error is logged and swallowed, and no entry is cached for this timestamp.
            Log.w("ThumbnailExtractor", "Frame extraction failed at ${timestamp}ms: ${e.message}")
        }
    }

    fun reset() {
        job?.cancel()
        job = null
        cache.evictAll()
        timestamps.clear()
        _state.value = false
        position = 0L
    }
}
