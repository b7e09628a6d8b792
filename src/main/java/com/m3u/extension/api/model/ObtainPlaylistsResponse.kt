/*
 * Holds a list of Playlist messages as a proto3 message and converts it to and from protobuf bytes
 * through the companion ADAPTER, which the Message base class receives in the constructor. Size
 * and encoding hand each element to Playlist.ADAPTER under tag 1. Any tag the decoder does not
 * recognise is kept as unknownFields and written back unchanged. Instances are immutable, so copy
 * is the way to derive a changed one, and redact clears the unknown bytes and redacts every
 * playlist.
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
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * <code>ObtainPlaylistsResponse</code> returns a list of 'Playlist' items.
 *
 */
public class ObtainPlaylistsResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.m3u.extension.api.model.Playlist#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val playlists: List<Playlist> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ObtainPlaylistsResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Calling this always throws AssertionError, and the HIDDEN deprecation keeps it out of Kotlin
   * code, so copy replaces a builder.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ObtainPlaylistsResponse) return false
    // Unknown fields take part in equality, so two responses with equal playlists but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (playlists != other.playlists) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in a field of the Message base, and zero means not yet computed, so a
    // true hash of zero is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next hash; for example, an unknown-field hash of 2
      // and a list hash of 5 give 2 * 37 + 5 = 79.
      result = result * 37 + playlists.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a response with no playlists prints as
    // ObtainPlaylistsResponse{}.
    if (playlists.isNotEmpty()) result += """playlists=$playlists"""
    return result.joinToString(prefix = "ObtainPlaylistsResponse{", separator = ", ", postfix = "}")
  }

  /**
   * The default keeps unknownFields, so a copied response still writes out the tags it did not
   * recognise.
   */
  public fun copy(playlists: List<Playlist> = this.playlists, unknownFields: ByteString =
      this.unknownFields): ObtainPlaylistsResponse = ObtainPlaylistsResponse(playlists,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ObtainPlaylistsResponse> = object :
        ProtoAdapter<ObtainPlaylistsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ObtainPlaylistsResponse::class, 
      "type.googleapis.com/com.m3u.extension.api.model.ObtainPlaylistsResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/ObtainPlaylists.proto"
    ) {
      public override fun encodedSize(`value`: ObtainPlaylistsResponse): Int {
        var size = value.unknownFields.size
        // The repeated adapter counts a key, a length prefix and a body for each playlist, and an
        // empty list adds nothing.
        size += Playlist.ADAPTER.asRepeated().encodedSizeWithTag(1, value.playlists)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ObtainPlaylistsResponse): Unit {
        Playlist.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.playlists)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown fields first puts
      // them last in the output, the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ObtainPlaylistsResponse): Unit
          {
        writer.writeBytes(value.unknownFields)
        Playlist.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.playlists)
      }

      public override fun decode(reader: ProtoReader): ObtainPlaylistsResponse {
        // Each tag-1 record appends one decoded Playlist, so wire order is kept and repeated
        // entries remain separate items.
        val playlists = mutableListOf<Playlist>()
        // forEachTag returns the bytes of every field passed to readUnknownField, and these become
        // the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> playlists.add(Playlist.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ObtainPlaylistsResponse(
          playlists = playlists,
          unknownFields = unknownFields
        )
      }

      // The list is redacted element by element with Playlist.ADAPTER, and the unknown bytes are
      // dropped.
      public override fun redact(`value`: ObtainPlaylistsResponse): ObtainPlaylistsResponse =
          value.copy(
        playlists = value.playlists.redactElements(Playlist.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
