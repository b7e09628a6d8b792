/*
 * A per-wait session over a PointerInputHolder that forwards density and unit conversions to the
 * host and suspends a caller until a result or timeout arrives. setModeAndAwait stores a
 * cancellable continuation, runWithTimeout's timer job can fail it with ChannelPagingSource, and
 * resumeWith calls host.handlers.j(this) under host.lock before resuming the stored caller.
 * awaitResult turns that failure into null.
 */
package app.suspend

import d3.c_2
import g2.k_2
import h2.n3_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class Session(
    val host: PointerInputHolder,
    val caller: CancellableContinuation<Any?>

    ) : c_2, Continuation<Any?> {

    /**
     * Set only by setModeAndAwait; the timeout job fails it, and it stays null until a wait
     * begins.
     */
    var pendingContinuation: CancellableContinuation<Any?>? = null

    override val context: CoroutineContext = EmptyCoroutineContext

    val density: PointerInputHolder = host

    var layoutMode: Phase = Phase.Main

    override fun a(): Float = density.a()

    override fun W(): Float = density.W()

    override fun m(sp: Long): Float = density.m(sp)

    override fun B(px: Float): Int = density.B(px)

    /**
     * Computed here rather than forwarded: with a() = 2, 10 dp gives 20.
     */
    override fun b0(dp: Float): Float = density.a() * dp
    override fun F(sp: Long): Float =density.F(sp)

    override fun R(px: Int): Float =density.R(px)
    /**
     * The inverse of b0: with a() = 2, 20 gives 10.
     */
    override fun T(dp: Float): Float =dp / density.a()


    /**
     * Records [mode] and suspends until [pendingContinuation] is resumed.
     *
     * @param mode the [Phase] to wait for
     */
    suspend fun setModeAndAwait(mode: Phase) :Any?{
        return (suspendCancellableCoroutine<Any?> {
            this.layoutMode =mode
            pendingContinuation = it
        })
    }
    override fun q(px: Float): Long = density.q(px)
    override fun g(dp: Float): Long = density.g(dp)
    override fun h(sp: Long): Long = density.h(sp)
    override fun g0(value: Long): Long = density.g0(value)

    /**
     * Half of the amount by which the owner's size exceeds the host's size,
     * per axis, packed as two floats.
     */
    fun centerOffset(): Long {
        val res = host
        // p and q pack width in the high 32 bits and height in the low 32 bits; p holds float bits
        // and q holds ints.
        val p = res.g0(k_2.l(res).J.d())
        val q = res.size
        val x = maxOf(0f, Float.fromBits((p shr 32).toInt()) - (q shr 32).toInt()) / 2f   // never negative
        // Example: p = (300, 200) and q = (200, 250) give x = 50 and y = max(0, -50) / 2 = 0.
        val y = maxOf(0f, Float.fromBits((p and 0xFFFF_FFFFL).toInt()) - (q and 0xFFFF_FFFFL).toInt()) / 2f
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFF_FFFFL)
    }
    val layoutInfo : n3_2
        get() =k_2.l(host).J

    /**
     * Runs [block]; once [timeout] milliseconds have passed, a pending wait
     * fails with [ChannelPagingSource]. A value <= 0 fails a pending wait at once.
     */
    suspend fun runWithTimeout(timeout: Long, block: suspend Session.() -> Any?): Any? {
        // With a non-positive timeout the pending wait fails before the block runs, and the
        // launched job fires at once too.
        if (timeout <= 0L) pendingContinuation?.resumeWith(Result.failure(ChannelPagingSource(timeout)))
        val list =host.coroutineScope.launch {
            // The two delays add up to timeout; for 100 ms they are 92 and 8.
            delay(timeout - 8L)
            delay(8L)
            pendingContinuation?.resumeWith(Result.failure(ChannelPagingSource(timeout)))
        }
        return try {
            block()
        } finally {
            // Cancels the timer whether block returns or throws, so no failure arrives after this
            // call ends.
            list.cancel(ForyouInput)
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        // host.handlers.j(this) runs under the host lock before the caller resumes.
        synchronized(host.lock){
            host.handlers.j(this)
        }
        caller.resumeWith(result)
    }

    /**
     * A ChannelPagingSource that escapes runWithTimeout becomes a null result; other exceptions
     * propagate.
     */
    suspend fun awaitResult(timeout: Long,  block: suspend Session.() -> Any?): Any? =try {
        runWithTimeout(timeout, block)
    } catch (e: ChannelPagingSource) {
        null
    }
}
