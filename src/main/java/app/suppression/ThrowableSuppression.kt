/*
 * Resolves both methods once, on first use of the object; a field stays null if no public method
 * matches, so callers must check before invoking.
 */
package app.suppression

import java.lang.reflect.Method

/** Cached reflection lookups for Throwable.addSuppressed(Throwable) and Throwable.getSuppressed(). */
object ThrowableSuppression {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find { m ->
        m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java
    }

    @JvmField
    val getSuppressedMethod: Method? = Throwable::class.java.methods.find { m ->
        m.name == "getSuppressed"
    }
}
