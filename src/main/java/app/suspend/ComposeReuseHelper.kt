/*
 * Small shared helpers for building strings, reading lists from the end, making Kotlin reflection
 * property references and releasing closeable resources. Each function stands alone; they share no
 * state and need no call order. Several forward to classes whose code is not shown and pass their
 * arguments straight through.
 */
package app.suspend

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.background.AppComponent
import app.background.AppComponentImpl2
import app.log.Logger
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import app.state.z0_2

/**
 * Returns quietly when owner is null; any non-null value is reported through Logger.reportNonNull.
 */
internal fun requireNull(owner: Any?) {
    if (owner == null) {
        return
    }
    Logger.reportNonNull()
}

/**
 * Appends the four strings in parameter order to the caller's builder and returns nothing, so the
 * caller keeps and reads the builder.
 */
internal fun appendAll(
    builder: StringBuilder,
    lines: String,
    separator: String,
    position: String,
    rawContent: String,
) {
    builder.append(lines)
    builder.append(separator)
    builder.append(position)
    builder.append(rawContent)
}

/**
 * Wraps the class, name, signature and flags in a PropertyReference1Impl and lets the given
 * ReflectionFactory turn it into the returned property.
 */
internal fun propertyOf(clazz: Class<*>, name: String, signature: String, flags: Int, noLineNumber: ReflectionFactory): KProperty1<*, *> {
    return noLineNumber.property1(PropertyReference1Impl(clazz, name, signature, flags))
}
/**
 * Wraps owner and bufferTime in an AppComponentImpl2 and passes it to bd.a_2.a, whose result is
 * returned.
 */
internal fun asFlow (owner: AppComponent, bufferTime: Int): bd.c_2 = bd.a_2.a(
    AppComponentImpl2(owner, bufferTime)
)

/**
 * Counts from the end: start 1 gives the last element and start 2 the one before; start 0 or above
 * the size throws IndexOutOfBoundsException.
 */
internal fun getFromEnd(start: Int, owner: ArrayList<*>): Any? = owner.get(owner.size - start)

/**
 * Same indexing as getFromEnd but for any List: with list [a, b, c], i = 1 gives c.
 */
internal fun getFromListEnd(i: Int, list: List<*>): Any? {
    return list[list.size - i]
}

/**
 * Example: prefix "id=", number 42, suffix "ms" gives "id=42ms".
 */
internal fun concatLongSuffix(number: Long, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(number).append(suffix).toString()
}

/**
 * Closes or releases [closeable] according to its concrete type.
 */
internal fun closeQuietly(closeable: AutoCloseable?) {
    // A null argument matches no branch and reaches the else branch, which reports it through
    // Logger.reportUnsupported.
    when (closeable) {
        is AutoCloseable -> closeable.close()
        is ExecutorService ->
        {
            // The common ForkJoinPool is left running.
            if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated
                if (!terminated) {
                    closeable.shutdown()
                    var interrupted = false
                    // Waits in one-day slices until the executor reports termination; the first
                    // interrupt escalates to shutdownNow, and later interrupts only repeat the
                    // wait.
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(
                                1L,
                                TimeUnit.DAYS
                            )
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    // Restores the thread's interrupt flag that the caught InterruptedException
                    // cleared.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
        is TypedArray -> closeable.recycle()
        is MediaMetadataRetriever -> closeable.release()
        is MediaDrm -> closeable.release()
        else -> Logger.reportUnsupported()
    }
}

/**
 * Example: format "a" (hash 97), hashCode 3 and i 31 give (97 + 3) * 31 = 3100; large values wrap
 * around in Int arithmetic.
 */
internal fun hashOf(hashCode: Int, i: Int, format: String) = (format.hashCode() + hashCode) * i

internal fun concatLong(
    value: Long,
    prefix: String,
): String = StringBuilder(prefix).append(value).toString()

/**
 * Example: prefix "x=", lower 1, separator "..", upper 5 gives "x=1..5".
 */
internal fun concatIntPair(
    lower: Int,
    upper: Int,
    prefix: String,
    separator: String,
): String =
    StringBuilder(prefix).append(lower).append(separator).append(upper).toString()

/**
 * parent becomes the new last segment under childName, so the result is childName followed by
 * parent.
 */
internal fun childFqName(parent: String, childName: FqName): FqName {
    val segment = Name.identifier(parent)
    return childName.child(segment)
}

/**
 * The returned value is built from uri and b.
 */
internal fun createPair(tag: n4.e_2, uri: n4.e_2, b: Boolean?): n4.f_2 {
    return n4.f_2(uri, b)
}

internal fun concat(prefix: String, sourceId: String): String {
    return StringBuilder(prefix).append(sourceId).toString()
}

internal fun concat3(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

/**
 * d2.a_2.c(extra) runs before the returned kd.g_2 is created.
 */
internal fun illegalState(extra: String): kd.g_2 {
    d2.a_2.c(extra)
    return kd.g_2()
}
/**
 * The Long is wrapped in o1.r_2 before it is stored through setValue.
 */
internal fun setLongValue(singleName: Long, argument: z0_2) {
    argument.setValue(o1.r_2(singleName))
}

/**
 * Mutates the caller's builder and returns all of its content, not only a and b.
 */
internal fun appendTwo(
    builder: StringBuilder,
    a: String,
    b: String,
): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}


internal fun appendIntChar(
    builder: StringBuilder,
    number: Int,
    ch: Char,
): String {
    builder.append(number)
    builder.append(ch)
    return builder.toString()
}

internal fun builderOf(prelude: String): StringBuilder =
    StringBuilder().append(prelude)

internal fun builderOf3(
    prefix: String,
    middle: String,
    suffix: String,
): StringBuilder = StringBuilder(prefix).append(middle).append(suffix)

internal fun builderOf5(
    a: String,
    b: String,
    c: String,
    d: String,
    e: String,
): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

/**
 * The number goes between middle and tail: 7, "n=", "!" gives "n=7!".
 */
internal fun builderIntString(
    number: Int,
    middle: String,
    tail: String,
): StringBuilder = StringBuilder(middle).append(number).append(tail)

internal fun builderLongString(
    number: Long,
    middle: String,
    tail: String,
): StringBuilder = StringBuilder(middle).append(number).append(tail)

/**
 * Output order differs from parameter order: fillerA, count, topicNodeId, targetPosition, fillerB.
 */
internal fun builderOf5Mixed(
    count: Int,
    targetPosition: Int,
    fillerA: String,
    topicNodeId: String,
    fillerB: String,
): StringBuilder {

    return StringBuilder(fillerA).append(count).append(topicNodeId).append(targetPosition).append(fillerB)
}


/**
 * The char goes last: 'x', "a", "b" gives "abx".
 */
internal fun concatChar(
    ch: Char,
    first: String,
    second: String,
): String =
    StringBuilder(first).append(second).append(ch).toString()


internal fun concatInt(error: Int, prefix: String): String = StringBuilder(prefix).append(error).toString()
/**
 * The mutable counterpart of propertyOf, built through ReflectionFactory.mutableProperty1.
 */
internal fun mutablePropertyOf(clazz: Class<*>, name: String, signature: String, flags: Int, kind: ReflectionFactory): KMutableProperty1<*, *> {
    return kind.mutableProperty1(MutablePropertyReference1Impl(clazz, name, signature, flags))
}
/**
 * owner.i0(count) runs before owner.c(matchIndex, noLineNumber).
 */
internal fun configureAndSet(count: Int, owner: v0.o_2, matchIndex: Int, noLineNumber: g2.e_2) {
    owner.i0(count)
    owner.c(matchIndex, noLineNumber)
}
