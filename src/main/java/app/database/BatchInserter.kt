package app.database

import android.util.Log
import com.m3u.data.database.FTSHelper
import com.m3u.data.database.M3UDatabase
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.model.Channel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Handles batch inserts of channels.
 *
 *   - Drop FTS triggers before bulk insert
 *   - Insert in chunks
 *   - Rebuild FTS index after all inserts
 */
internal class BatchInserter(
    private val database: M3UDatabase,
    private val channelDao: ChannelDao,
) {

    /**
     * Drops FTS triggers, runs [block], then rebuilds the FTS index.
     *
     * If [block] fails, the FTS index is rebuilt for the existing data
     * and the exception is rethrown.
     */
    suspend fun importWithFtsRebuild(block: suspend () -> Int): Int {
        // The triggers and FTS table are dropped on this connection, and the same connection later
        // rebuilds them.
        val db = database.openHelper.writableDatabase

        Log.d(TAG, "Dropping FTS triggers for bulk import")
        // A failed drop is only logged, so the import still runs with whatever triggers remain.
        try {
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_insert")
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_delete")
            db.execSQL("DROP TRIGGER IF EXISTS streams_fts_update")
            db.execSQL("DROP TABLE IF EXISTS streams_fts")
            Log.d("FTSHelper", "🗑️ FTS tables and triggers dropped")
        } catch (e: Exception) {
            Log.e("FTSHelper", "❌ FTS cleanup failed", e)
        }

        return try {
            val result = block()

            Log.d(TAG, "Rebuilding FTS index after import ($result channels)")
            FTSHelper.setupFTS(db)

            result
        } catch (e: Exception) {
            Log.e(TAG, "Import failed, rebuilding FTS for existing data", e)
            // The rebuild on failure restores the FTS table for rows already in the database.
            // Rethrowing lets the caller still see the original error.
            FTSHelper.setupFTS(db)
            throw e
        }
    }

    /**
     * Streams a Flow of channels into the database in chunks.
     *
     * Collects the Flow in batches, inserts each batch immediately,
     * then clears it. The batch size is halved under critical memory
     * pressure and restored once memory recovers.
     *
     * @param flow The channels to insert
     * @param batchSize How many channels to buffer before writing to DB
     * @param onProgress Called after each batch with total inserted so far
     * @return The total number of inserted channels
     */
    suspend fun streamInsert(
        flow: Flow<Channel>,
        batchSize: Int,
        onProgress: ((Int) -> Unit)? = null,
    ): Int {
        val startTime = System.currentTimeMillis()
        val totalInserted = Ref.IntRef()
        val batchCount = Ref.IntRef()

        // Kept separate from the batchSize argument because the collector changes it under memory
        // pressure, while the argument stays the value to restore.
        val currentBatchSize = Ref.IntRef().apply { element = batchSize }
        val buffer = ArrayList<Channel>()

        Log.d(TAG, "Starting streaming insert with batch size $batchSize")

        flow.collect(
            BatchCollector(
                buffer = buffer,
                batchSize = currentBatchSize,
                emitted = batchCount,
                importer = this,
                initialBatchSize = batchSize,
                inserted = totalInserted,
                onProgress = onProgress,
            ),
        )

        // The collector writes only full batches, so a partial last batch is left in the buffer
        // and is written here.
        if (buffer.isNotEmpty()) {
            batchCount.element++
            withContext(Dispatchers.IO) { flushBatch(buffer) }
            totalInserted.element += buffer.size
            buffer.clear()

            onProgress?.invoke(totalInserted.element)
        }

        val elapsed = System.currentTimeMillis() - startTime
        // If elapsed is zero, the rate falls back to the total, which avoids dividing by zero.
        val rate = if (elapsed > 0L) totalInserted.element / (elapsed / 1_000.0) else totalInserted.element.toDouble()
        Log.d(
            TAG,
            "Streaming insert complete: ${totalInserted.element} channels in ${elapsed}ms " +
                "(${rate.toLong()}/sec, ${batchCount.element} batches)",
        )

        return totalInserted.element
    }

    suspend fun flushBatch(batch: List<Channel>) {
        channelDao.insertOrReplaceAll(batch.toTypedArray())
    }

    fun logMemoryPressure(batch: Int) {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        val max = runtime.maxMemory()
        val pressure = used.toDouble() / max

        // This method is called above the warning level, but pressure is sampled again here, so
        // the warning and GC are skipped if usage has already dropped.
        if (pressure <= MEMORY_WARNING_THRESHOLD) return

        // Integer division truncates, so 1.5 MiB is shown as 1MB.
        val usedMB = used / (1024 * 1024)
        val maxMB = max / (1024 * 1024)
        Log.w(
            TAG,
            "High memory pressure before batch $batch: ${usedMB}MB / ${maxMB}MB (${(pressure * 100).toInt()}%)",
        )

        System.gc()

        val afterGC = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024)
        Log.d(TAG, "GC complete: ${usedMB}MB -> ${afterGC}MB (freed ${usedMB - afterGC}MB)")
    }

    companion object {
        const val TAG = "BatchInserter"
        const val MEMORY_WARNING_THRESHOLD = 0.8
        /**
         * Pressure is used heap divided by max heap. For example, 460MB of 512MB is about 0.9,
         * which is critical.
         */
        const val MEMORY_CRITICAL_THRESHOLD = 0.9
        const val MIN_BATCH_SIZE = 50
    }
}
