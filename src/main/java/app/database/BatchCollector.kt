/*
 * Buffers streamed channels and writes them to the database whenever the buffer reaches the
 * current batch size, checking heap pressure before each write. The buffer and the counters are
 * shared with BatchInserter.streamInsert, which reads the totals and flushes any partial remainder
 * after collection ends. Under critical pressure the batch size shrinks, and it returns to the
 * initial size once pressure drops below the warning level.
 */
package app.database

import android.util.Log
import app.database.BatchInserter.Companion.MEMORY_CRITICAL_THRESHOLD
import app.database.BatchInserter.Companion.MEMORY_WARNING_THRESHOLD
import app.database.BatchInserter.Companion.MIN_BATCH_SIZE
import com.m3u.data.database.model.Channel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.FlowCollector

internal class BatchCollector(
    private val buffer: ArrayList<Channel>,
    private val batchSize: Ref.IntRef,
    private val emitted: Ref.IntRef,
    private val importer: BatchInserter,
    private val initialBatchSize: Int,
    private val inserted: Ref.IntRef,
    private val onProgress: ((Int) -> Unit)?,
) : FlowCollector<Channel> {
    private suspend fun addAndFlush(value: Channel) {
        buffer.add(value)
        if (buffer.size < batchSize.element) return

        emitted.element++
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        val max = runtime.maxMemory()
        val pressure = used.toDouble() / max

        if (pressure > MEMORY_CRITICAL_THRESHOLD) {
            // Derived from the initial size, not the current one, so repeated critical batches
            // don't keep shrinking it: 500 gives 250, while 80 gives 50 because half would be 40.
            val adjusted = (initialBatchSize / 2).coerceAtLeast(MIN_BATCH_SIZE)
            batchSize.element = adjusted
            Log.w(
                "BatchInserter",
                "Critical memory pressure (${(pressure * 100).toInt()}%), halving batch size to $adjusted"
            )
            importer.logMemoryPressure(emitted.element)
        } else if (pressure > MEMORY_WARNING_THRESHOLD) {
            importer.logMemoryPressure(emitted.element)
        }

        // Pressure between the warning and critical levels keeps whatever size is already in
        // effect.
        if (pressure < MEMORY_WARNING_THRESHOLD && batchSize.element != initialBatchSize) {
            batchSize.element = initialBatchSize
            Log.d("BatchInserter", "Memory recovered, restoring batch size to $initialBatchSize")
        }

        withContext(Dispatchers.IO) { importer.flushBatch(buffer) }
        // Counted only after the write returns; if flushBatch throws, the buffer is not cleared
        // and the exception propagates.
        inserted.element += buffer.size
        buffer.clear()

        if (emitted.element % 10 == 0) {
            Log.d(
                "BatchInserter",
                "Streaming batch ${emitted.element}: ${inserted.element} channels inserted so far",
            )
        }

        onProgress?.invoke(inserted.element)

        // Let other coroutines run between batches
        yield()
    }

    override suspend fun emit(value: Channel) {
        addAndFlush(value)
    }
}
