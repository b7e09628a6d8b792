/*
 * Wraps MemberDeserializer.loadFunction as a two-argument function value, so it can serve as the
 * loader that turns a deserializer and a function proto into a descriptor, as MetadataReflector
 * uses it.
 */
package reflect

import kotlin.jvm.internal.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

class LoadFunctionReference(arity: Int, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    k_2(
        arity,
        owner,
        name,
        signature,
        flags
    ),
    Function2<MemberDeserializer, ProtoBuf.Function, SimpleFunctionDescriptor> {

    override fun invoke(p1: MemberDeserializer, p2: ProtoBuf.Function): SimpleFunctionDescriptor =
        p1.loadFunction(p2)

    internal companion object {
        // One shared instance, exposed as a plain static field. Arity 2 matches the two parameters
        // of invoke.
        @JvmField
        val LOAD_FUNCTION = LoadFunctionReference(
            2, MemberDeserializer::class.java, "loadFunction",
            "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;",
            0
        )
    }
}
