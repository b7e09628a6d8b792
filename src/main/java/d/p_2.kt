/*
 * The two constructors fix which body runs. Body 0 keeps an o_2 callback and a flag. Body 1 keeps
 * a Context, and its flag comes from the first argument passed to `invoke`. `invoke` calls
 * `create` and then runs `invokeSuspend` directly on the new instance before returning Unit.
 */
package d

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.ui.home.e0_2

/** Two suspend lambda bodies share this class; [c] selects which one runs. */
class p_2 : rd.i_2, (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors: 0 by the callback constructor and 1 by the Context
     * constructor.
     */
    @JvmField
    val c: Int

    /**
     * Holds an o_2 when `c` is 0 and a Context when `c` is 1.
     */
    @JvmField
    val i: Any?

    @JvmField
    var f: Boolean = false

    constructor(callback: o_2, z: Boolean, completion: pd.c_2?) : super(2, completion) {
        c = 0
        i = callback
        f = z
    }

    /**
     * Body 0 copies the captured `f` and ignores `o`. Body 1 takes its flag from `o` cast to
     * Boolean.
     */
    override fun create(o: Any?, completion: pd.c_2): pd.c_2 {
        when (c) {
            0 -> return p_2(i as o_2, f, completion)
            else -> {
                val lambda = p_2(i as Context, completion)
                lambda.f = o as Boolean
                return lambda
            }
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (c) {
            0 -> {
                // `o` is cast to e0_2, but `create` then ignores it for this body.
                val lambda = create(o as e0_2, o1 as pd.c_2) as p_2
                lambda.invokeSuspend(Unit)
                return Unit
            }
            else -> {
                val enabled = o as Boolean
                val lambda = create(enabled, o1 as pd.c_2) as p_2
                lambda.invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (c) {
            0 -> {
                j6.m_2.R(o)
                val callback = this.i as o_2
                val enabled = this.f
                // `progress.a()` runs only when the flag turns off while `callback.a` was true and
                // `callback.g` is false. For example, with a = true, g = false and f = false,
                // progress is called and then a becomes false.
                if (!enabled && !callback.g && callback.a) {
                    val progress = callback.f
                    if (progress != null) {
                        progress.a()
                    }
                }
                // Assigned only after the check above, so that check sees the previous value of
                // `a`.
                callback.a = enabled
                val changedCallback = callback.c
                if (changedCallback != null) {
                    (changedCallback as () -> Any?).invoke()
                }
                return Unit
            }
            else -> {
                j6.m_2.R(o)
                val enabled = this.f
                // Passes the Context, the RescheduleReceiver class and the flag to `s6.j.a`.
                s6.j.a(this.i as Context, RescheduleReceiver::class.java, enabled)
                return Unit
            }
        }
    }

    constructor(context: Context, completion: pd.c_2?) : super(2, completion) {
        c = 1
        i = context
    }
}
