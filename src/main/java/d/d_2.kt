package d

import java.util.UUID
import kotlin.jvm.internal.Lambda

/** Two lambda bodies share this class; [c] selects which one [invoke] runs. */
class d_2(i: Int, @JvmField val c: Int) : Lambda<Any?>(i), () -> Any? {

    override fun invoke(): Any? {
        when (c) {
            // Mode 0 yields a fresh random UUID string on every call; any other mode yields null.
            0 -> return UUID.randomUUID().toString()
            else -> return null
        }
    }

    /**
     * Shared instances, one per mode, so callers need not allocate.
     */
    companion object {
        @JvmField
        val f = d_2(0, 0)

        @JvmField
        val i = d_2(0, 1)
    }
}
