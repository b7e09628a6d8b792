/*
 * Serializes a DataSource as a plain string, its value, and rebuilds it through DataSource.of when
 * decoding.
 */
package com.m3u.data.database.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DataSourceSerializer : KSerializer<DataSource> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "com.m3u.data.database.model.DataSource",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): DataSource {
        val string = decoder.decodeString()
        // Round trips depend on DataSource.of mapping each value back to the same source.
        return DataSource.of(string)
    }

    override fun serialize(encoder: Encoder, value: DataSource) {
        // Only value is written, so any other state of the DataSource is not serialized.
        encoder.encodeString(value.value)
    }
}
