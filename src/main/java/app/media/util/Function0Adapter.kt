/*
 * Adapts several zero-argument actions to one function type, with the integer type choosing what
 * invoke does. Type 0 returns the source as a list, and type 1 throws. Type 2 resumes a
 * ScopeHandle's pending frame awaiter, or throws if the recomposer is shutting down. Any other
 * type unwraps a Provider's value as a SyncState.
 */
package app.media.util

import app.function.ZeroArgFunction
import app.state.ComposerImpl
import app.state.RecomposerState
import app.state.ScopeHandle
import app.state.ScrollableNode
import app.sync.SyncState
import app.reflect.Provider
import app.reflect.Unwrap
import app.ui.home.FrameAwaiter
import kotlin.jvm.internal.Lambda

class Function0Adapter(@JvmField val source: Any?, @JvmField val type: Int) : Lambda<Any?>(0), ZeroArgFunction {

    /**
     * Always selects type 1, which only throws. The scrollableNode argument is not stored.
     */
    constructor(o: ComposerImpl, scrollableNode: ScrollableNode) : this(o, 1)

    override fun invoke(): Any? {
        when (type) {
            0 -> return source as List<*>
            1 -> {
                throw NullPointerException()
            }
            2 -> {
                val f = source as ScopeHandle
                val frameSignal: FrameAwaiter?
                synchronized(f.lock) {
                    // The awaiter is read and the shutdown check is made under f.lock, but
                    // resumeWith runs after the lock is released.
                    frameSignal = f.currentFrameAwaiter()
                    if (f.state.value <= RecomposerState.ShuttingDown) {
                        throw kotlin.jvm.internal.l_2.a(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            f.closeCause,
                        )
                    }
                }
                frameSignal?.resumeWith(Result.success(Unit))
                return Unit
            }
            else -> return Unwrap.unwrap((source as Provider).value()) as SyncState}
    }
}
