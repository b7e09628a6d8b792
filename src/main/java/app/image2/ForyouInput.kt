/*
 * Holds the saved state of a suspended call: owner, scope and the last result are kept across
 * suspension. On each resume, invokeSuspend stores the result and re-enters the await call with
 * this same object.
 */
package app.image2

import androidx.lifecycle.r_2
import continuation.ContinuationImpl
import coroutines.Continuation
import kotlin.jvm.internal.g0_2
import lifecycle.LifecycleSupport

class ForyouInput(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField
    var owner: r_2? = null

    @JvmField
    var scope: g0_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        // The sign bit of label is set before re-entry, while the lower bits are kept unchanged.
        this.label = this.label or Int.MIN_VALUE
        return LifecycleSupport.await(null, this)
    }
}
