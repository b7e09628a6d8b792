/*
 * Wraps System.currentTimeMillis as a zero-argument function object. The shared INSTANCE carries
 * the owner class, name and JVM signature of that method.
 */
package app.image2

import functions.ZeroArgFunction
import kotlin.jvm.internal.k_2

public class CurrentTimeMillisFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : k_2(
    arity,
    owner,
    name,
    signature,
    flags
), ZeroArgFunction {
    override fun invoke(): Any {
        // Returns the current wall-clock milliseconds boxed as a Long.
        return java.lang.Long.valueOf(System.currentTimeMillis())
    }

    public companion object {
        @JvmField
        val INSTANCE: CurrentTimeMillisFunction = CurrentTimeMillisFunction(
            0,
            java.lang.System::class.java,
            "currentTimeMillis",
            "currentTimeMillis()J",
            0
        )
    }
}
