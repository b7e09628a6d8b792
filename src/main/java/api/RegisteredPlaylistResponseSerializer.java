/*
 * Converts RegisteredPlaylistResponse objects to and from kotlinx.serialization formats through an
 * eight-element descriptor built once in the static block. Indices 0 to 2 (id, playlistUrl,
 * playlistName) are required strings, and indices 3 to 7 are optional and nullable, with
 * channelCount an Int and the rest strings. Unlike the other serializers here, it reads no lazy
 * child serializer array, since every element uses a built-in serializer. deserialize fills in
 * values plus a presence bitmask for the RegisteredPlaylistResponse constructor. serialize always
 * writes the required strings and writes each optional one only when output.b(descriptor) is true
 * or it is non-null.
 */
package api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class RegisteredPlaylistResponseSerializer implements GeneratedSerializer {
   public static final RegisteredPlaylistResponseSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public RegisteredPlaylistResponseSerializer() {
   }

   static {
      // INSTANCE is set first because the descriptor constructor takes it as the owning
      // serializer.
      RegisteredPlaylistResponseSerializer instance = new RegisteredPlaylistResponseSerializer();
      INSTANCE = instance;
      // The count 8 must match the eight addElement calls; each element's index is its position in
      // the sequence.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.RegisteredPlaylistResponse", instance, 8);
      serialDescriptor.addElement("id", false);
      serialDescriptor.addElement("playlistUrl", false);
      serialDescriptor.addElement("playlistName", false);
      // From here on every element is optional, so input may omit any of indices 3 to 7.
      serialDescriptor.addElement("channelCount", true);
      serialDescriptor.addElement("format", true);
      serialDescriptor.addElement("epgUrl", true);
      serialDescriptor.addElement("registeredAt", true);
      serialDescriptor.addElement("updatedAt", true);
      descriptor = serialDescriptor;
   }

   /**
    * Serializers in index order are three plain strings, a nullable Int and four nullable strings;
    * the order must match the descriptor, or elements would be read with the wrong serializer.
    */
   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
   }

   /**
    * Chooses sequential or indexed reading, records each index read in presentMask, closes the
    * structure and constructs the response.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = RegisteredPlaylistResponseSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      boolean decodeSequentially = composite.decodeSequentially();
      // id starts as null here rather than in the else branch; an id that never arrives in indexed
      // mode stays null with bit 1 clear.
      String id = null;
      String updatedAt;
      String registeredAt;
      String epgUrl;
      Integer channelCount;
      String format;
      String playlistName;
      String playlistUrl;
      // one bit per element index that was present in the input
      int presentMask;
      if (decodeSequentially) {
         id = composite.decodeStringElement(descriptor, 0);
         playlistUrl = composite.decodeStringElement(descriptor, 1);
         playlistName = composite.decodeStringElement(descriptor, 2);
         // channelCount stays a boxed Integer, so an absent or null count is kept as null, not 0.
         channelCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, null);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         format = (String) composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
         epgUrl = (String) composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
         registeredAt = (String) composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
         updatedAt = (String) composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null);
         // 255 is 0xFF: eight bits for the eight elements, all read in sequential mode.
         presentMask = 255;
      } else {
         boolean reading = true;
         presentMask = 0;
         updatedAt = null;
         registeredAt = null;
         epgUrl = null;
         playlistUrl = null;
         playlistName = null;
         channelCount = null;
         format = null;
         while (reading) {
            // A return of -1 ends the loop; otherwise indices come in input order. Input with only
            // id, playlistUrl, playlistName and updatedAt gives 1 | 2 | 4 | 0x80 = 135.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  continue;
               case 0:
                  id = composite.decodeStringElement(descriptor, 0);
                  presentMask |= 1;
                  continue;
               case 1:
                  playlistUrl = composite.decodeStringElement(descriptor, 1);
                  presentMask |= 2;
                  continue;
               case 2:
                  playlistName = composite.decodeStringElement(descriptor, 2);
                  presentMask |= 4;
                  continue;
               case 3:
                  channelCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, channelCount);
                  presentMask |= 8;
                  continue;
               case 4:
                  format = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, format);
                  presentMask |= 0x10;
                  continue;
               case 5:
                  epgUrl = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, epgUrl);
                  presentMask |= 0x20;
                  continue;
               case 6:
                  // Each nullable read passes the current value as the previous one, so a repeated
                  // key hands the earlier result to the decoder.
                  registeredAt = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, registeredAt);
                  presentMask |= 0x40;
                  continue;
               case 7:
                  updatedAt = (String) composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, updatedAt);
                  presentMask |= 0x80;
                  continue;
               default:
                  // An index outside -1 to 7 goes to a_2.b, and the method returns null without
                  // reaching endStructure.
                  androidx.media3.extractor.text.a_2.b(index);
                  return null;
            }
         }
      }
      composite.endStructure(descriptor);
      // The mask comes first, then the eight values in descriptor order.
      return new RegisteredPlaylistResponse(presentMask, id, playlistUrl, playlistName, channelCount, format, epgUrl, registeredAt, updatedAt);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Writes the response in index order; the composite encoder is cast to rf.d0_2, so any other
    * encoder type fails with ClassCastException.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      RegisteredPlaylistResponse response = (RegisteredPlaylistResponse) value;
      SerialDescriptor descriptor = RegisteredPlaylistResponseSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String id = response.id;
      String updatedAt = response.updatedAt;
      String registeredAt = response.registeredAt;
      String epgUrl = response.epgUrl;
      String format = response.format;
      Integer channelCount = response.channelCount;
      rf.d0_2 output = (rf.d0_2) composite;
      // id, playlistUrl and playlistName are required and written unconditionally.
      output.w(descriptor, 0, id);
      output.w(descriptor, 1, response.playlistUrl);
      output.w(descriptor, 2, response.playlistName);
      // Optional elements are written only when output.b(descriptor) is true or the value is
      // non-null; with b false, a response whose registeredAt and updatedAt are null omits indices
      // 6 and 7 entirely.
      if (output.b(descriptor) || channelCount != null) {
         output.k(descriptor, 3, IntSerializer.INSTANCE, channelCount);
      }

      if (output.b(descriptor) || format != null) {
         output.k(descriptor, 4, StringSerializer.INSTANCE, format);
      }

      if (output.b(descriptor) || epgUrl != null) {
         output.k(descriptor, 5, StringSerializer.INSTANCE, epgUrl);
      }

      if (output.b(descriptor) || registeredAt != null) {
         output.k(descriptor, 6, StringSerializer.INSTANCE, registeredAt);
      }

      if (output.b(descriptor) || updatedAt != null) {
         output.k(descriptor, 7, StringSerializer.INSTANCE, updatedAt);
      }

      composite.endStructure(descriptor);
   }

   /**
    * No type parameters, so the shared empty array is returned.
    */
   @Override
   public final KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }
}
