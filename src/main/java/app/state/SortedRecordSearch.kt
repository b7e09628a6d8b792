/*
 * Groups static helpers for packed int arrays and for lists of CoilResult ordered by location. The
 * array helpers treat each mode as a slot of five ints starting at mode * 5. The search helpers
 * run a binary search in which negative locations are counted back from a total size, and
 * findInsertionIndex turns a miss into the position where the value would go.
 */
package app.state

import java.util.ConcurrentModificationException

abstract class SortedRecordSearch {
    companion object {

        @JvmStatic
        fun readCount(data: IntArray, mode: Int): Int {
            // The count is word 4 of the slot plus the number of set bits that shr 28 leaves from
            // word 1. For example, word 4 = 3 and word 1 = 0x30000000 gives 3 + bitCount(3) = 5.
            val base = mode * 5
            val lower = data[base + 4]
            val upper = data[base + 1] shr 28
            return lower + Integer.bitCount(upper)
        }

        @JvmStatic
        fun writeCount(mode: Int, key: Int, data: IntArray) {
            // keeps the top six bits of the stored value and merges in key
            data[(mode * 5) + 1] = data[(mode * 5) + 1] and 0xfc000000.toInt() or key
        }

        @JvmStatic
        fun binarySearchRecords(
            record: ArrayList<CoilResult>,
            value: Int,
            snapshotHasNext: Int
        ): Int {
            var low = 0
            var high = record.size - 1
            while (low <= high) {
                // Using ushr keeps the midpoint correct even if low + high goes past
                // Int.MAX_VALUE.
                val mid = (low + high) ushr 1
                val midVal = record[mid].location
                // negative entries are stored relative to the end
                val completedVal = if (midVal < 0) midVal + snapshotHasNext else midVal
                val cmp = completedVal.compareTo(value)
                when {
                    cmp < 0 -> low = mid + 1
                    cmp > 0 -> high = mid - 1
                    else -> return mid // key found
                }
            }
            // The insertion point is encoded as -(point + 1), so a miss is negative even when the
            // point is 0.
            return -(low + 1)  // key not found
        }

        @JvmStatic
        fun findInsertionIndex(
            record: ArrayList<CoilResult>,
            value: Int,
            totalSize: Int
        ): Int {
            val index = binarySearchRecords(record, value, totalSize)
            // A hit returns its own index, and a miss is decoded back to the insertion point; for
            // example, -3 becomes 2.
            return if (index >= 0) index else -index - 1
        }

        @JvmStatic
        fun throwConcurrentModification() {
            throw ConcurrentModificationException()
        }
    }

}
