/*
 * Implements a snapshot-aware mutable state that keeps its values in a chain of ValueRecord
 * objects and can be written to a Parcel. A read resolves the record that is readable for this
 * object. A write first compares the new value with the current record using the policy, then
 * overwrites a writable record under the shared lock, and then sends a write notification.
 * mergeRecords keeps the current record when the policy treats the current and applied values as
 * equivalent, and otherwise returns null.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.snapshot.GlobalSnapshot
import app.snapshot.ReadableState
import app.snapshot.Record
import app.snapshot.Snapshot
import app.snapshot.StateObject
import app.snapshot.current
import app.snapshot.currentSnapshot
import app.snapshot.lock
import app.snapshot.notifyWrite
import app.snapshot.overwritableRecord
import app.snapshot.readable
import app.util.Logger

class ParcelableMutableState(value: Any?, private val policy: ComposerKey) :
    StateObject(),
    Parcelable,
    ReadableState<Any?> {
    /**
     * This is the head of the record chain. firstRecord returns it and prependRecord replaces it.
     */
    var head: ValueRecord

    init {
        val snapshot = currentSnapshot()
        val record = ValueRecord(snapshot.snapshotId, value)
        // 非全局快照时额外保留一条初始记录
        if (snapshot !is GlobalSnapshot) {
            // The extra record with id 1 holds the same starting value, so the chain has two
            // records whenever the state is created outside the global snapshot.
            record.next = ValueRecord(1, value)
        }
        this.head = record
    }

    override fun describeContents(): Int = 0

    override fun getPolicy(): ComposerKey = policy

    override var value: Any?
        get() = (head.readable(this) as ValueRecord).value
        set(value) {
            val cur = head.current() as ValueRecord
            // An equivalent value leaves every record untouched and sends no write notification.
            if (!policy.equivalent(cur.value, value)) {
                val record = head
                val snapshot: Snapshot
                // The snapshot is read and the record is overwritten inside the lock, so the write
                // lands in the same snapshot that is notified afterwards.
                synchronized(lock) {
                    snapshot = currentSnapshot()
                    (record.overwritableRecord(this, snapshot, cur) as ValueRecord).value = value
                }
                notifyWrite(snapshot, this)
            }
        }

    override fun mergeRecords(
        previous: Record,
        current: Record,
        applied: Record
    ): Record? = if (policy.equivalent(
            (current as ValueRecord).value,
            (applied as ValueRecord).value
        )
    ) current else null

    override fun firstRecord() = head

    override fun prependRecord(value: Record) {
        head = value as ValueRecord
    }

    override fun toString(): String =
        "MutableState(value=${(head.current() as ValueRecord).value})@${hashCode()}"


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(value)
        // The policy is stored as 0 for NeverEqual, 1 for Structural and 2 for Referential. Any
        // other policy logs a message and returns before the integer is written.
        val stateType = when {
            policy == ComposerKey.NeverEqual -> 0
            policy == ComposerKey.Structural -> 1
            policy == ComposerKey.Referential -> 2
            else -> {
                Logger.v("Only known types of MutableState's SnapshotMutationPolicy are supported")
                return
            }
        }
        parcel.writeInt(stateType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMutableState> = ParcelableMutableStateCreator()
    }
}
