/*
 * Holds a protobuf message whose only known field is a repeated list of Channel messages at tag 1,
 * plus the bytes of unrecognised fields. The companion ADAPTER hands each element to
 * Channel.ADAPTER for sizing, writing, reading and redaction, and adds the list's tag framing
 * around it. Instances are immutable, so equals, the cached hashCode and copy are driven by
 * channels and unknownFields.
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
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import okio.ByteString

class ObtainChannelsResponse(
  channels: List<Channel> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ObtainChannelsResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.m3u.extension.api.model.Channel#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
  /**
   * Stored as an immutable copy, so changing the passed-in list later does not change this
   * message.
   */
  val channels: List<Channel> = immutableCopyOf("channels", channels)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; Kotlin code cannot see it and should use the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ObtainChannelsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (channels != other.channels) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and cached in the base class; element hashes come from each Channel's own
    // hashCode.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + channels.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Printed with each Channel's own toString, and omitted when empty, giving
    // ObtainChannelsResponse{}.
    if (channels.isNotEmpty()) result += """channels=$channels"""
    return result.joinToString(prefix = "ObtainChannelsResponse{", separator = ", ", postfix = "}")
  }

  fun copy(channels: List<Channel> = this.channels, unknownFields: ByteString = this.unknownFields):
      ObtainChannelsResponse = ObtainChannelsResponse(channels, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ObtainChannelsResponse> = object :
        ProtoAdapter<ObtainChannelsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ObtainChannelsResponse::class, 
      "type.googleapis.com/com.m3u.extension.api.model.ObtainChannelsResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/ObtainChannels.proto"
    ) {
      override fun encodedSize(value: ObtainChannelsResponse): Int {
        // Each channel adds a key byte, a length varint and its own encoded size, so a channel of
        // 10 bytes adds 1 + 1 + 10 = 12; the unknown bytes add their length.
        var size = value.unknownFields.size
        size += Channel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channels)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ObtainChannelsResponse) {
        Channel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ObtainChannelsResponse) {
        // Written before the channels because the reverse writer builds output from the end, so
        // both encode paths produce channels then unknown bytes.
        writer.writeBytes(value.unknownFields)
        Channel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
      }

      override fun decode(reader: ProtoReader): ObtainChannelsResponse {
        val channels = mutableListOf<Channel>()
        // Every tag-1 occurrence decodes one nested Channel and appends it, keeping order; other
        // tags end up in the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> channels.add(Channel.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ObtainChannelsResponse(
          channels = channels,
          unknownFields = unknownFields
        )
      }

      // Unlike the string responses, this one redacts each channel through Channel.ADAPTER as well
      // as dropping unknown bytes, so redaction rules on Channel apply to every element.
      override fun redact(value: ObtainChannelsResponse): ObtainChannelsResponse = value.copy(
        channels = value.channels.redactElements(Channel.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
