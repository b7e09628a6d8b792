/*
 * Writes channel lists to the Room database in fixed-size chunks and clears a playlist's channels,
 * timing each step in the log. insertChannelsBatched splits the input, checks heap use before each
 * chunk, adds computed fields and hands the chunk to ChannelDao on the IO dispatcher, then reports
 * progress and yields. Memory checks and progress callbacks run on the caller's context, while the
 * DAO work happens on IO.
 */
package com.m3u.data.database

import android.util.Log
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.model.Channel
import com.m3u.data.parser.withComputedFields
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@Singleton
class BatchInserter @Inject constructor(
    private val database: M3UDatabase,
    private val channelDao: ChannelDao
) {
    companion object {
        /**
         * Each DAO call gets at most this many channels.
         */
        private const val BATCH_SIZE = 10_000
        // Memory management constants
        private const val MEMORY_THRESHOLD = 0.80 // 80% of max heap
    }

    /**
     * Returns the number of channels handed to the DAO, which is the input size whenever every
     * batch completes. An empty list returns 0 without touching the database.
     */
    suspend fun insertChannelsBatched(
        channels: List<Channel>,
        onProgress: ((current: Int, total: Int, inserted: Int) -> Unit)? = null
    ): Int {
        if (channels.isEmpty()) {
            Log.d("BatchInserter", "⚠️ No channels to insert")
            return 0
        }

        val startTime = System.currentTimeMillis()
        // Ceiling division where 9999 is BATCH_SIZE minus one, so the two must change together;
        // for example 25,000 channels gives 34,999 / 10,000 = 3 batches.
        val totalBatches = (channels.size + 9999) / BATCH_SIZE
        var totalInserted = 0

        Log.d(
            "BatchInserter",
            "🚀 Starting batch insert: ${channels.size} streams in $totalBatches batches"
        )

        // Batches are processed strictly one after another, and the index is made 1-based for logs
        // and progress.
        channels.chunked(BATCH_SIZE).forEachIndexed { index, batch ->
            val batchNum = index + 1

            // Memory management: check if we need to clean up
            checkMemoryPressure(batchNum)

            val batchStart = System.currentTimeMillis()

            withContext(Dispatchers.IO) {
                // Compute hot query fields before insertion
                val channelsWithComputedFields = batch.map { it.withComputedFields() }
                // Fields are computed on the IO dispatcher right before the write, so the caller's
                // list is mapped one batch at a time.
                channelDao.insertOrReplaceAll(channelsWithComputedFields.toTypedArray())
            }

            // This counts the batch size, not a count returned by the DAO.
            totalInserted += batch.size
            val batchTime = System.currentTimeMillis() - batchStart

            Log.d(
                "BatchInserter",
                "✅ Batch $batchNum/$totalBatches: ${batch.size} streams (${batchTime}ms) - Total: $totalInserted"
            )

            // This is called after each batch with a 1-based batch number, the batch total and the
            // running count; for 25,000 channels the calls are (1,3,10000), (2,3,20000) and
            // (3,3,25000).
            onProgress?.invoke(batchNum, totalBatches, totalInserted)

            // Let other coroutines run between batches
            yield()
        }

        val totalTime = System.currentTimeMillis() - startTime
        val streamsPerSecond = (totalInserted / (totalTime / 1000.0)).toLong()

        Log.d(
            "BatchInserter",
            "🎉 Batch insert complete: $totalInserted streams in ${totalTime}ms (${streamsPerSecond} streams/sec)"
        )

        return totalInserted
    }

    /**
     * Check memory pressure and perform GC if needed.
     * Logs warning if memory usage exceeds threshold.
     */
    private fun checkMemoryPressure(batchNum: Int) {
        val runtime = Runtime.getRuntime()
        // Used heap is the allocated heap minus its free part; max is the ceiling the runtime may
        // grow to.
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        val maxMemory = runtime.maxMemory()
        val memoryUsageRatio = usedMemory.toDouble() / maxMemory.toDouble()

        // For example, 420 MB used out of 512 MB gives a ratio of 0.82, which logs a warning and
        // requests GC.
        if (memoryUsageRatio > MEMORY_THRESHOLD) {
            Log.w(
                "BatchInserter",
                "⚠️ High memory pressure before batch $batchNum: " +
                    "${usedMemory / 1024 / 1024}MB / ${maxMemory / 1024 / 1024}MB " +
                    "(${(memoryUsageRatio * 100).toInt()}%)"
            )

            // Suggest GC (actual timing is JVM-controlled)
            System.gc()

            // Log memory after GC hint
            val usedAfterGc = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024
            Log.d(
                "BatchInserter",
                "🧹 GC complete: ${usedMemory / 1024 / 1024}MB → ${usedAfterGc}MB (freed ${usedMemory / 1024 / 1024 - usedAfterGc}MB)"
            )
        }
    }

    /**
     * Clear existing channels for a playlist
     *
     * @param playlistUrl The playlist URL to clear channels for
     */
    suspend fun deleteByPlaylistUrlBatched(playlistUrl: String) {
        val startTime = System.currentTimeMillis()

        // The delete runs on IO, and the elapsed time covers only this call plus the dispatcher
        // switch.
        withContext(Dispatchers.IO) {
            channelDao.deleteByPlaylistUrl(playlistUrl)
        }

        val elapsed = System.currentTimeMillis() - startTime
        Log.d("BatchInserter", "🗑️ Deleted channels for playlist in ${elapsed}ms")
    }
}
