/*
 * Holds a proto3 request made of a playlist title, a URL and an optional user agent, and converts
 * it to and from protobuf bytes through the companion's ADAPTER. Decoding gathers tag values into
 * locals and then builds one instance. Encoding writes the set fields in tag order, followed by
 * any unrecognized bytes that were kept. Equality, hashing and copy all include unknownFields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Request to add a playlist.
 * 
 * @property title The title of the playlist.
 * @property url The URL of the playlist.
 * @property user_agent Optional custom User-Agent string.
 */
class AddPlaylistRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val title: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "userAgent",
    schemaIndex = 2
  )
  val user_agent: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AddPlaylistRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers, who build instances with the constructor or copy; calling it
   * always throws AssertionError.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AddPlaylistRequest) return false
    // Unknown bytes are compared too, so two decoded requests whose extra unread tags differ are
    // unequal even when all three known fields match.
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (url != other.url) return false
    if (user_agent != other.user_agent) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited slot, where 0 means not yet computed; a hash that really
    // comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field, so swapping the
      // title and url values gives a different hash.
      result = result * 37 + title.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + (user_agent?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    result += """url=${sanitize(url)}"""
    // title and url are always listed, even when empty, while a null user agent is left out
    // entirely.
    if (user_agent != null) result += """user_agent=${sanitize(user_agent)}"""
    return result.joinToString(prefix = "AddPlaylistRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    title: String = this.title,
    url: String = this.url,
    user_agent: String? = this.user_agent,
    unknownFields: ByteString = this.unknownFields
  ): AddPlaylistRequest = AddPlaylistRequest(title, url, user_agent, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AddPlaylistRequest> = object : ProtoAdapter<AddPlaylistRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      AddPlaylistRequest::class, 
      "type.googleapis.com/com.m3u.extension.api.model.AddPlaylistRequest", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/AddPlaylist.proto"
    ) {
      override fun encodedSize(value: AddPlaylistRequest): Int {
        var size = value.unknownFields.size
        // Uses the same empty-string tests as encode, because this size must equal the bytes
        // encode writes; for example, a title of "abc" adds 1 tag byte, 1 length byte and 3 data
        // bytes, which is 5.
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        // There is no empty check here: null adds 0, but a non-null "" is counted and written, so
        // an explicit empty user agent stays distinct from null after a round trip.
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_agent)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AddPlaylistRequest) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_agent)
        // Appending the kept unknown bytes lets tags this class does not read survive re-encoding.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the fields go from last to first here to give the same
      // byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: AddPlaylistRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_agent)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
      }

      override fun decode(reader: ProtoReader): AddPlaylistRequest {
        var title: String = ""
        var url: String = ""
        var user_agent: String? = null
        // forEachTag returns the bytes of every tag passed to readUnknownField. A repeated tag
        // keeps its last value, and absent tags keep "" or null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> user_agent = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AddPlaylistRequest(
          title = title,
          url = url,
          user_agent = user_agent,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; title, url and user agent stay unchanged.
      override fun redact(value: AddPlaylistRequest): AddPlaylistRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
