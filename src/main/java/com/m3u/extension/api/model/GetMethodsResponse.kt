/*
 * Holds a protobuf message whose only known field is the repeated string methods at tag 1, plus
 * the raw bytes of any fields this class does not recognise. The companion ADAPTER does all wire
 * work: encodedSize and both encode paths emit the list and then the unknown bytes, and decode
 * rebuilds an instance from a ProtoReader. Instances are immutable, so equals, the cached hashCode
 * and copy all rest on the two constructor values.
 */
package com.m3u.extension.api.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class GetMethodsResponse(
  methods: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMethodsResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
  /**
   * Copied into an immutable list, so later changes to the list the caller passed in do not show
   * through this message.
   */
  val methods: List<String> = immutableCopyOf("methods", methods)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; the HIDDEN level keeps Kotlin callers from seeing it, so build instances with
   * the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMethodsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (methods != other.methods) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode starts at 0 and stores the first computed value; if the mix itself comes out
    // as 0 it is just recomputed on each call with the same result.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + methods.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a default instance prints as GetMethodsResponse{}.
    if (methods.isNotEmpty()) result += """methods=${sanitize(methods)}"""
    return result.joinToString(prefix = "GetMethodsResponse{", separator = ", ", postfix = "}")
  }

  fun copy(methods: List<String> = this.methods, unknownFields: ByteString = this.unknownFields):
      GetMethodsResponse = GetMethodsResponse(methods, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetMethodsResponse> = object :
        ProtoAdapter<GetMethodsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMethodsResponse::class, 
      "type.googleapis.com/com.m3u.extension.api.model.GetMethodsResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/GetMethods.proto"
    ) {
      override fun encodedSize(value: GetMethodsResponse): Int {
        // Each string costs one key byte, a length varint and its UTF-8 bytes, so ["ab"] adds 1 +
        // 1 + 2 = 4 and an empty list adds nothing.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.methods)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetMethodsResponse) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.methods)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetMethodsResponse) {
        // The reverse writer fills from the end, so writing the unknown bytes first puts them
        // after the methods, giving the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.methods)
      }

      override fun decode(reader: ProtoReader): GetMethodsResponse {
        // Every tag-1 entry appends one string, keeping order and duplicates; forEachTag returns
        // whatever readUnknownField stored for other tags as unknownFields.
        val methods = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> methods.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMethodsResponse(
          methods = methods,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the strings in methods are kept unchanged.
      override fun redact(value: GetMethodsResponse): GetMethodsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
