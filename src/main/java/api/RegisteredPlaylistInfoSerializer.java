/*
 * Converts RegisteredPlaylistInfo objects to and from kotlinx.serialization formats with a
 * six-element descriptor built once in the static block. The two strings at indices 0 and 1 are
 * required, while channelCount, format, epgUrl and a map-typed metadata element are optional and
 * nullable. deserialize records a bit for each element read and passes the mask with the values to
 * the RegisteredPlaylistInfo constructor. serialize always writes the required strings and writes
 * each optional element only when output.b(descriptor) is true or it is non-null; every path
 * relies on the addElement order for its indices.
 */
package api;

import java.util.Map;
import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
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

public final class RegisteredPlaylistInfoSerializer implements GeneratedSerializer {
   public static final RegisteredPlaylistInfoSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public RegisteredPlaylistInfoSerializer() {
   }

   static {
      // INSTANCE must exist before the descriptor, which takes it as its owner.
      RegisteredPlaylistInfoSerializer instance = new RegisteredPlaylistInfoSerializer();
      INSTANCE = instance;
      // The count 6 must equal the number of addElement calls below; each element's position in
      // that list is its index.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.RegisteredPlaylistInfo", instance, 6);
      serialDescriptor.addElement("playlistUrl", false);
      serialDescriptor.addElement("playlistName", false);
      serialDescriptor.addElement("channelCount", true);
      serialDescriptor.addElement("format", true);
      serialDescriptor.addElement("epgUrl", true);
      serialDescriptor.addElement("metadata", true);
      descriptor = serialDescriptor;
   }

   /**
    * Index order is two plain strings, a nullable Int for channelCount, two nullable strings, and
    * a nullable wrapper around the lazily resolved metadata serializer from slot 5 of
    * RegisteredPlaylistInfo.childSerializers.
    */
   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] childSerializers = RegisteredPlaylistInfo.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable((KSerializer) childSerializers[5].getValue())};
   }

   /**
    * Reads elements in one of two modes, builds presentMask from the indices read, calls
    * endStructure and returns a new RegisteredPlaylistInfo.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = RegisteredPlaylistInfoSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Lazy[] childSerializers = RegisteredPlaylistInfo.childSerializers;
      // The mode is queried once, before any element is read.
      boolean decodeSequentially = composite.decodeSequentially();
      // playlistUrl starts as null here rather than in the else branch; in indexed mode it stays
      // null with bit 1 clear if element 0 never appears.
      String playlistUrl = null;
      Map metadata;
      String format;
      String epgUrl;
      Integer channelCount;
      // one bit per element index that was present in the input
      int presentMask;
      String playlistName;
      if (decodeSequentially) {
         playlistUrl = composite.decodeStringElement(descriptor, 0);
         playlistName = composite.decodeStringElement(descriptor, 1);
         // channelCount is a boxed Integer, so a missing or explicit null count stays null instead
         // of becoming 0.
         channelCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, null);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         format = (String) composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
         epgUrl = (String) composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
         metadata = (Map) composite.decodeNullableSerializableElement(descriptor, 5, (DeserializationStrategy) childSerializers[5].getValue(), null);
         // 63 is 0x3F, all six bits set, because sequential mode reads every element.
         presentMask = 63;
      } else {
         boolean reading = true;
         presentMask = 0;
         playlistName = null;
         channelCount = null;
         format = null;
         epgUrl = null;
         metadata = null;
         while (reading) {
            // Elements arrive in input order and -1 ends the loop; input carrying only
            // playlistUrl, playlistName and metadata ends with a mask of 1 | 2 | 0x20 = 35.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  continue;
               case 0:
                  playlistUrl = composite.decodeStringElement(descriptor, 0);
                  presentMask |= 1;
                  continue;
               case 1:
                  playlistName = composite.decodeStringElement(descriptor, 1);
                  presentMask |= 2;
                  continue;
               case 2:
                  // Passing the current value as the previous one hands the earlier result to the
                  // decoder when a key repeats.
                  channelCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, channelCount);
                  presentMask |= 4;
                  continue;
               case 3:
                  format = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, format);
                  presentMask |= 8;
                  continue;
               case 4:
                  epgUrl = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, epgUrl);
                  presentMask |= 0x10;
                  continue;
               case 5:
                  metadata = (Map) composite.decodeNullableSerializableElement(descriptor, 5, (DeserializationStrategy) childSerializers[5].getValue(), metadata);
                  presentMask |= 0x20;
                  continue;
               default:
                  // An index outside -1 to 5 goes to a_2.b, and the method returns null before
                  // endStructure.
                  androidx.media3.extractor.text.a_2.b(index);
                  return null;
            }
         }
      }
      composite.endStructure(descriptor);
      return new RegisteredPlaylistInfo(presentMask, playlistUrl, playlistName, channelCount, format, epgUrl, metadata);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Writes the info in index order between beginStructure and endStructure; the composite encoder
    * must be an rf.d0_2 for the cast below to succeed.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      RegisteredPlaylistInfo info = (RegisteredPlaylistInfo) value;
      SerialDescriptor descriptor = RegisteredPlaylistInfoSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] childSerializers = RegisteredPlaylistInfo.childSerializers;
      String playlistUrl = info.playlistUrl;
      Map metadata = info.metadata;
      String epgUrl = info.epgUrl;
      String format = info.format;
      Integer channelCount = info.channelCount;
      rf.d0_2 output = (rf.d0_2) composite;
      output.w(descriptor, 0, playlistUrl);
      output.w(descriptor, 1, info.playlistName);
      // channelCount is written only when output.b(descriptor) is true or it is non-null; a null
      // count with b false omits index 2, so a later decode leaves bit 4 clear.
      if (output.b(descriptor) || channelCount != null) {
         output.k(descriptor, 2, IntSerializer.INSTANCE, channelCount);
      }

      if (output.b(descriptor) || format != null) {
         output.k(descriptor, 3, StringSerializer.INSTANCE, format);
      }

      if (output.b(descriptor) || epgUrl != null) {
         output.k(descriptor, 4, StringSerializer.INSTANCE, epgUrl);
      }

      // metadata is written with the same lazily resolved serializer that childSerializers and
      // deserialize use.
      if (output.b(descriptor) || metadata != null) {
         output.k(descriptor, 5, (KSerializer) childSerializers[5].getValue(), metadata);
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
