/*
 * Runs one of several suspend bodies, chosen by caseIndex, against a receiver that each case casts
 * to the type it needs, so pairing a receiver with the wrong case fails at that cast with a
 * ClassCastException. The value field is read only by case 2, as a target passed to position.i,
 * and by the default branch, as the QR code size. Most cases return Unit, while others return the
 * result of their final call, such as a collect, n(), a deleted row count or the bitmap.
 */
package app.suspend

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.playlist.PlaylistLinks
import app.refresh.PlaylistRefresher
import app.repository.PlaylistRepositoryImpl
import app.tmdb.TmdbRepository2
import app.worker.SubscriptionScheduler
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.model.Playlist
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

// 30 days in milliseconds
private const val CACHE_TTL_MILLIS = 2592000000L

/**
 * Implements a suspend function type, so an instance can be passed wherever a suspend (Any?) ->
 * Any? is expected, and no case reads the scope argument.
 */
class SuspendBlock(
    private val receiver: Any?,
    private val value: Int,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Sets value to 0, for cases that never read it.
     */
    constructor(receiver: Any?, caseIndex: Int) : this(receiver, 0, caseIndex)

    override suspend fun invoke(scope: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val node = receiver as a2.u0_2
                val handler: PointerInputEventHandler = node.i
                with(handler) { node.invoke() }
                return Unit
            }
            1 -> {
                androidx.room.c0_2.c(receiver as androidx.room.c0_2)
                return Unit
            }
            2 -> {
                val state = receiver as d0.b0_2
                val position = state.d
                // The prefetch reset runs only when either reading differs from (value, 0). For
                // example, with value 5, readings of 5 and 0 skip it, while a c reading of 3 runs
                // it; position.i(value, 0) runs in both cases.
                if ((position.c as v0.e1_2).g() != value || (position.d as v0.e1_2).g() != 0) {
                    val prefetch = state.m
                    prefetch.d()
                    prefetch.b = null
                }
                position.i(value, 0)
                position.a = null
                state.j?.l()
                return Unit
            }
            3 -> {
                // Suspends for 100 ms before calling f, and cancellation during the delay means f
                // is never called.
                delay(100L)
                u.k1_2.f(receiver as u.k1_2, 0)
                return Unit
            }
            4 -> {
                val owner = receiver as k0.g_2
                coroutineScope(ac.d0_2(owner, null, 5) as suspend CoroutineScope.() -> Any?)
                return Unit
            }
            5 -> {
                val owner = receiver as i0.e1_2
                val tracked = q.e0_2()
                return (owner.a as y.k_2).a.collect(ab.g_2(tracked, owner, 6))
            }
            6 -> {
                val owner = receiver as nc.f_2
                a.a_2.o(re.t_2.k(owner.i), j6.m_2.W(1500L, me.c_2.MILLISECONDS))
                    .collect(cc.r_2(owner, 10))
                return Unit
            }
            7 -> {
                val owner = receiver as nc.d0_2
                val flow = re.t_2.k(owner.d)
                val transform = kotlin.jvm.internal.m0_2(23)
                val upstream = ta.m_2(transform, flow, null)
                val collector = cc.r_2(owner, 11)
                val block = s5.b_2(upstream, collector, null)
                // Runs the block in a scoped child coroutine of this call
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val coroutine = se.r_2(continuation, continuation.context)
                    sa.f_2.F(coroutine, true, coroutine, block)
                }
                return Unit
            }
            8 -> {
                val job: oe.s1_2 = receiver as oe.t_2
                return job.n()
            }
            9 -> {
                t.z0_2.j(receiver as t.z0_2)
                return Unit
            }
            10 -> {
                val owner = receiver as ta.u_2
                re.t_2.m(owner.f, 1).collect(ta.p_2(owner, 0))
                return Unit
            }
            11 -> {
                val owner = receiver as ta.c0_2
                re.t_2.m(owner.f, 1).collect(ta.y_2(owner, 0))
                return Unit
            }
            12 -> {
                val first = kotlin.jvm.internal.e0_2(0)
                val second = kotlin.jvm.internal.e0_2(0)
                val third = kotlin.jvm.internal.e0_2(0)
                val owner = receiver as u.v_2
                val interactions: re.i1_2 = (owner.c as y.k_2).a
                return interactions.collect(i0.w_2(first, second, third, owner, 1))
            }
            13 -> {
                g8.e_2.h(receiver as u.a0_2, null)
                return Unit
            }
            14 -> {
                val owner = receiver as u.p0
                // This loop has no exit, so the call ends only when receive or a later call
                // throws, for example on cancellation.
                while (true) {
                    owner.s?.receive()
                    if (owner.n != null) {
                        v0.v_2.t(coroutineContext).U(f1.q_2(2, u.k_2.l))
                        (owner.n as u.b1_2?)?.d()
                    }
                }
            }
            15 -> {
                val refresher = receiver as PlaylistRefresher
                // Loads every stored playlist through the DAO, which requires the repository to be
                // a PlaylistRepositoryImpl.
                val playlists: List<Playlist> =
                    (refresher.playlistRepository as PlaylistRepositoryImpl).playlistDao.getAll()
                // Only playlists with at least one link get scheduled, and an empty result
                // schedules nothing.
                val linked = playlists.filter { PlaylistLinks.linksOf(it).isNotEmpty() }
                for (playlist in linked) {
                    // Schedules once for each linked playlist, keyed by its url.
                    SubscriptionScheduler.schedule(refresher.workManager, playlist.url, false)
                }
                return Unit
            }
            16 -> {
                val channel = (receiver as f5.x0_2).f as qe.l_2
                return coroutineScope(v5.b_2(channel, null, 2) as suspend CoroutineScope.() -> Any?)
            }
            17 -> {
                val owner = receiver as w6.k_2
                re.t_2.u(v0.v_2.F(s5.a_2(owner, 1)), v5.b_2(owner, null, 6))
                    .collect(k5.j0_2(owner, 1))
                return Unit
            }
            18 -> {
                val repository = receiver as TmdbRepository2
                // For example, a current time of 3,000,000,000 gives a threshold of 408,000,000.
                val threshold = System.currentTimeMillis() - CACHE_TTL_MILLIS
                val dao: TmdbCacheDao = repository.dao
                val deleted = dao.deleteExpired(threshold)
                k5.h0_2.q(arrayOf<Any>())
                // Returns whatever deleteExpired returned, not Unit.
                return deleted
            }
            else -> {
                // Stays null if any step below throws, including the cast of receiver to String,
                // so callers get null instead of an exception.
                var bitmap: Bitmap? = null
                try {
                    val source = receiver as String
                    // Asks for a value × value code, but the loops read the size from the matrix
                    // itself, so they never index outside it.
                    val matrix: BitMatrix = QRCodeWriter().encode(source, BarcodeFormat.QR_CODE, value, value)
                    val width = matrix.width
                    val height = matrix.height
                    // RGB_565 has no alpha channel, which pure black and white pixels do not need.
                    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    for (x in 0 until width) {
                        for (y in 0 until height) {
                            // Set modules become black and all others white, one setPixel call per
                            // pixel, so the cost grows with width × height.
                            bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                        }
                    }
                    bitmap = bmp
                } catch (exception: Exception) {
                    // Only prints the stack trace, so the exception does not reach the caller.
                    exception.printStackTrace()
                }
                return bitmap
            }
        }
    }
}
