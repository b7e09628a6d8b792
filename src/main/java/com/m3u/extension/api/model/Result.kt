/*
 * Carries a success flag and an optional message as a proto3 message, encoded and decoded through
 * the companion ADAPTER handed to the Message base class. success uses implicit presence: false is
 * the default and is never written, so a missing tag decodes as false. message uses explicit
 * presence: null is skipped, while an empty string is still sent. Unrecognised tags are kept in
 * unknownFields and written back, and they count toward equals and hashCode.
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
 * <code>Result</code> indicates whether an operation completed successfully or not,
 * and carries an optional message.
 *
 */
public class Result(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val success: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val message: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Result, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws AssertionError and is hidden from Kotlin callers, so copy is the way to
   * derive a changed Result.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Result) return false
    // Two results with the same flag and message but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (message != other.message) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Kotlin's Boolean hash gives 1231 for true and 1237 for false, and a null message adds 0 in
      // the next step.
      result = result * 37 + success.hashCode()
      result = result * 37 + (message?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The flag is always printed, so Result(true) prints as Result{success=true}, and message
    // appears only when it is not null.
    result += """success=$success"""
    if (message != null) result += """message=${sanitize(message)}"""
    return result.joinToString(prefix = "Result{", separator = ", ", postfix = "}")
  }

  public fun copy(
    success: Boolean = this.success,
    message: String? = this.message,
    unknownFields: ByteString = this.unknownFields,
  ): Result = Result(success, message, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Result> = object : ProtoAdapter<Result>(
      FieldEncoding.LENGTH_DELIMITED, 
      Result::class, 
      "type.googleapis.com/com.m3u.extension.api.model.Result", 
      Syntax.PROTO_3, 
      null, 
      "com/m3u/extension/api/model/Result.proto"
    ) {
      public override fun encodedSize(`value`: Result): Int {
        var size = value.unknownFields.size
        // Only true is counted: one key byte plus one varint byte makes 2 bytes. So Result() with
        // no message and no unknown bytes encodes to zero bytes.
        if (value.success != false) size += BOOL.encodedSizeWithTag(1, value.success)
        size += STRING.encodedSizeWithTag(2, value.message)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Result): Unit {
        if (value.success != false) BOOL.encodeWithTag(writer, 1, value.success)
        STRING.encodeWithTag(writer, 2, value.message)
        writer.writeBytes(value.unknownFields)
      }

      // The fields are written in reverse order, unknown bytes first, because the reverse writer
      // fills its buffer from the end.
      public override fun encode(writer: ReverseProtoWriter, `value`: Result): Unit {
        writer.writeBytes(value.unknownFields)
        STRING.encodeWithTag(writer, 2, value.message)
        if (value.success != false) BOOL.encodeWithTag(writer, 1, value.success)
      }

      public override fun decode(reader: ProtoReader): Result {
        var success: Boolean = false
        var message: String? = null
        // Tags other than 1 and 2 are read into the returned unknown bytes instead of failing the
        // decode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last flag on the wire wins.
            1 -> success = BOOL.decode(reader)
            2 -> message = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Result(
          success = success,
          message = message,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, so the flag and the message stay visible after
      // redaction.
      public override fun redact(`value`: Result): Result = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
