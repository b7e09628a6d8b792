/*
 * Maps Kotlin reflection objects to Java ones: it finds the KFunction behind a given Method and
 * gets the Field or Method behind a property or function.
 */
package reflect

import ge.k0_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl

// Functions whose name matches the method's are tried first, then all others.
internal fun Collection<KCallable<*>>.findMatchingFunction(method: Method): KFunction<*>? {
    // A matching name is not enough, because the backing Java method must also equal the given
    // one. Non-functions and functions with no Java method never match.
    for (m in this) {
        if (m !is KFunction<*>) continue
        if (m.name == method.name && m.getJavaMethod() == method) return m
    }
    // This second pass finds functions whose Kotlin name differs from the JVM method name.
    for (m in this) {
        if (m !is KFunction<*>) continue
        if (m.name != method.name && m.getJavaMethod() == method) return m
    }

    return null
}

internal fun KProperty<*>.getJavaField(): Field? = this.asKPropertyImpl()?.javaField

/**
 * Null when the conversion fails or the caller's member is not a Method, such as a constructor.
 */
internal fun KFunction<*>.getJavaMethod(): Method? = this.asKCallableImpl()?.caller?.member as? Method

internal fun KType.getJavaType(): Type = k0_2.H(this)
