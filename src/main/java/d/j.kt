package d

import kotlin.jvm.internal.Lambda

/** A lambda that always returns null. */
class j(i: Int) : Lambda<Any?>(i), () -> Any? {

    /**
     * Shared instance in c avoids allocating this constant lambda.
     */
    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val c = j(0)
    }
}
