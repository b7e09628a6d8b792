/*
 * Rebuilds a KFunctionImpl for the receiver's runtime class from that class's Kotlin metadata. The
 * metadata is parsed into a name resolver and a function proto, turned into a descriptor with
 * LoadFunctionReference as the loader, and wrapped with no owning container. It returns null when
 * @Metadata is absent or data1 is empty.
 */
package reflect

import kotlin.jvm.internal.i_2
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil

internal fun i_2.reflectFunction(): KFunctionImpl? {
    val m = javaClass.getAnnotation(Metadata::class.java) ?: return null

    val d1 = m.data1.ifEmpty { null } ?: return null

    val data = JvmProtoBufUtil.readFunctionDataFrom(d1, m.data2)
    val nameResolver = data.first
    val proto = data.second

    // The flag is true only when bit value 8 of extraInt is set; the infix and binds tighter than
    // !=.
    val version = MetadataVersion(m.metadataVersion, m.extraInt and 8 != 0)

    // The cast throws ClassCastException if the result is not a SimpleFunctionDescriptor.
    val descriptor = deserializeToDescriptor(
        javaClass,
        proto,
        nameResolver,
        TypeTable(proto.typeTable),
        version,
        LoadFunctionReference.LOAD_FUNCTION
    ) as SimpleFunctionDescriptor

    return KFunctionImpl(
        EmptyContainerForLocal,
        descriptor
    )
}
