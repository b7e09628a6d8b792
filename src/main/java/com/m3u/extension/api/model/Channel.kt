/*
 * Represents one playlist entry as a proto3 message and converts it to and from protobuf bytes
 * through the companion's ADAPTER. The entry has three strings that default to "" (title, url,
 * playlist_url) and four nullable strings (category, cover, license_type, license_key). Decoding
 * collects each tag into a local and builds one Channel at the end, so a tag that appears more
 * than once keeps its last value. Encoding writes the non-default fields in tag order and then
 * appends unrecognized bytes that were kept from decoding. equals, hashCode and copy all carry
 * those unknown bytes along, so re-encoding a decoded Channel does not lose them.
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
 * A single channel in a playlist.
 * 
 * @property title The title of the channel.
 * @property url The URL of the channel.
 * @property playlist_url The URL of the playlist this channel belongs to.
 * @property category The category of the channel.
 * @property cover The cover of the channel.
 * @property license_type The license type.
 * @property license_key The license key.
 */
class Channel(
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
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "playlistUrl",
    schemaIndex = 2
  )
  val playlist_url: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3
  )
  val category: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4
  )
  val cover: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "licenseType",
    schemaIndex = 5
  )
  val license_type: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "licenseKey",
    schemaIndex = 6
  )
  val license_key: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Channel, Nothing>(ADAPTER, unknownFields) {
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
    if (other !is Channel) return false
    // Unknown bytes are compared first, so channels with the same seven fields but different
    // unread tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (url != other.url) return false
    if (playlist_url != other.playlist_url) return false
    if (category != other.category) return false
    if (cover != other.cover) return false
    if (license_type != other.license_type) return false
    if (license_key != other.license_key) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash uses 0 as the "not computed" marker; a hash that really equals 0 is
    // recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + playlist_url.hashCode()
      // A null nullable field contributes 0 at its position, and the running value is multiplied
      // by 37 before each field is added, so the fields' order affects the result.
      result = result * 37 + (category?.hashCode() ?: 0)
      result = result * 37 + (cover?.hashCode() ?: 0)
      result = result * 37 + (license_type?.hashCode() ?: 0)
      result = result * 37 + (license_key?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    result += """url=${sanitize(url)}"""
    result += """playlist_url=${sanitize(playlist_url)}"""
    // The three defaulted strings always appear, even as "", while each nullable field is listed
    // only when it is non-null.
    if (category != null) result += """category=${sanitize(category)}"""
    if (cover != null) result += """cover=${sanitize(cover)}"""
    if (license_type != null) result += """license_type=${sanitize(license_type)}"""
    if (license_key != null) result += """license_key=${sanitize(license_key)}"""
    return result.joinToString(prefix = "Channel{", separator = ", ", postfix = "}")
  }

  fun copy(
    title: String = this.title,
    url: String = this.url,
    playlist_url: String = this.playlist_url,
    category: String? = this.category,
    cover: String? = this.cover,
    license_type: String? = this.license_type,
    license_key: String? = this.license_key,
    unknownFields: ByteString = this.unknownFields
  ): Channel = Channel(title, url, playlist_url, category, cover, license_type, license_key,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Channel> = object : ProtoAdapter<Channel>(
      FieldEncoding.LENGTH_DELIMITED, 
      Channel::class, 
      "type.googleapis.com/com.m3u.extension.api.model.Channel", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/Channel.proto"
    ) {
      override fun encodedSize(value: Channel): Int {
        var size = value.unknownFields.size
        // The first three fields are skipped when empty, exactly as in encode, because this size
        // must match the written bytes. For example, a title of "News" costs 1 tag byte, 1 length
        // byte and 4 data bytes, which is 6, while an empty title costs 0.
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        if (value.playlist_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.playlist_url)
        // encodedSizeWithTag returns 0 for null. A non-null "" still costs 2 bytes (tag and zero
        // length), and that keeps "" distinct from null for these four fields.
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.category)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.license_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.license_key)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Channel) {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.playlist_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.playlist_url)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.license_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.license_key)
        // Unknown bytes are written last, after tag 7, so fields this class does not read pass
        // through unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends each write. Writing unknown bytes first and then tags 7 down
      // to 1 produces the same final order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Channel) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.license_key)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.license_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category)
        if (value.playlist_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.playlist_url)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
      }

      override fun decode(reader: ProtoReader): Channel {
        var title: String = ""
        var url: String = ""
        var playlist_url: String = ""
        var category: String? = null
        var cover: String? = null
        var license_type: String? = null
        var license_key: String? = null
        // Tags routed to readUnknownField are collected into the returned bytes. Fields that never
        // appear keep "" or null, matching what encode omits.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> playlist_url = ProtoAdapter.STRING.decode(reader)
            4 -> category = ProtoAdapter.STRING.decode(reader)
            5 -> cover = ProtoAdapter.STRING.decode(reader)
            6 -> license_type = ProtoAdapter.STRING.decode(reader)
            7 -> license_key = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Values read from different tags are combined into one instance only after the whole
        // message has been read, so the order of tags in the input does not matter.
        return Channel(
          title = title,
          url = url,
          playlist_url = playlist_url,
          category = category,
          cover = cover,
          license_type = license_type,
          license_key = license_key,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared. None of the seven fields is marked for redaction, so
      // license_key and the others are returned unchanged.
      override fun redact(value: Channel): Channel = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version identifier for this class.
    private const val serialVersionUID: Long = 0L
  }
}
