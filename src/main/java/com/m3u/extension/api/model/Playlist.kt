/*
 * Represents one playlist entry with a title, a url and an optional user agent, and serialises it
 * as a proto3 message through the companion ADAPTER. title and url use implicit presence: the
 * empty string is their default and is never written, so an empty value and a missing tag decode
 * the same way. user_agent uses explicit presence: null means absent and is skipped, while an
 * empty string is still written under tag 3. Unrecognised tags outlive a decode and encode round
 * trip in unknownFields, and redact only clears those bytes.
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
 * The defaults, empty title and url and a null user_agent, are the same values decode uses when a
 * tag is missing.
 */
public class Playlist(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val title: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "userAgent",
    schemaIndex = 2,
  )
  public val user_agent: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Playlist, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws AssertionError and is hidden from Kotlin, so copy is the way to change
   * fields.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Playlist) return false
    // Unknown bytes count toward equality, so the same three fields with different unrecognised
    // tags compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (url != other.url) return false
    if (user_agent != other.user_agent) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + url.hashCode()
      // A null user agent adds 0, and the empty string's hash is also 0, so null and "" hash alike
      // while equals still tells them apart.
      result = result * 37 + (user_agent?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // title and url are always listed, even when empty, while user_agent appears only when it is
    // not null.
    result += """title=${sanitize(title)}"""
    result += """url=${sanitize(url)}"""
    if (user_agent != null) result += """user_agent=${sanitize(user_agent)}"""
    return result.joinToString(prefix = "Playlist{", separator = ", ", postfix = "}")
  }

  public fun copy(
    title: String = this.title,
    url: String = this.url,
    user_agent: String? = this.user_agent,
    unknownFields: ByteString = this.unknownFields,
  ): Playlist = Playlist(title, url, user_agent, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Playlist> = object : ProtoAdapter<Playlist>(
      FieldEncoding.LENGTH_DELIMITED, 
      Playlist::class, 
      "type.googleapis.com/com.m3u.extension.api.model.Playlist", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/Playlist.proto"
    ) {
      public override fun encodedSize(`value`: Playlist): Int {
        var size = value.unknownFields.size
        // For title "News" this adds 6 bytes: one key byte for tag 1 with length-delimited type,
        // one length byte and four UTF-8 bytes.
        if (value.title != "") size += STRING.encodedSizeWithTag(1, value.title)
        if (value.url != "") size += STRING.encodedSizeWithTag(2, value.url)
        // A null user agent adds 0 bytes here, while "" adds 2, the key and a zero length.
        size += STRING.encodedSizeWithTag(3, value.user_agent)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Playlist): Unit {
        if (value.title != "") STRING.encodeWithTag(writer, 1, value.title)
        if (value.url != "") STRING.encodeWithTag(writer, 2, value.url)
        STRING.encodeWithTag(writer, 3, value.user_agent)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end, so fields go in descending order with
      // unknown bytes first, giving the same byte layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: Playlist): Unit {
        writer.writeBytes(value.unknownFields)
        STRING.encodeWithTag(writer, 3, value.user_agent)
        if (value.url != "") STRING.encodeWithTag(writer, 2, value.url)
        if (value.title != "") STRING.encodeWithTag(writer, 1, value.title)
      }

      public override fun decode(reader: ProtoReader): Playlist {
        // These start at the defaults so that a missing tag leaves the same value the constructor
        // would give.
        var title: String = ""
        var url: String = ""
        var user_agent: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = STRING.decode(reader)
            2 -> url = STRING.decode(reader)
            // If a tag appears more than once, each later value overwrites the earlier one, so the
            // last one wins.
            3 -> user_agent = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Playlist(
          title = title,
          url = url,
          user_agent = user_agent,
          unknownFields = unknownFields
        )
      }

      // All three fields are kept, so title, url and user agent are not hidden by redaction.
      public override fun redact(`value`: Playlist): Playlist = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
