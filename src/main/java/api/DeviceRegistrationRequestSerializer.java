/*
 * Converts DeviceRegistrationRequest objects to and from any kotlinx.serialization format using a
 * twelve-element descriptor built once in the static block. The descriptor fixes each field's
 * index, and childSerializers, deserialize and serialize all address fields by those same indices,
 * so all of them must change together with the addElement list. Decoding collects fields into
 * locals plus a bitmask of which indices appeared, then passes both to the
 * DeviceRegistrationRequest constructor. Encoding always writes the four required strings and
 * writes each nullable element only when output.b(descriptor) is true or the value is non-null.
 */
package api;

import java.util.List;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DeviceRegistrationRequestSerializer implements GeneratedSerializer {
   /**
    * Shared instance; the companion's serializer() returns it, and the descriptor is constructed
    * with it as its owning serializer.
    */
   public static final DeviceRegistrationRequestSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public DeviceRegistrationRequestSerializer() {
   }

   static {
      // INSTANCE is created first so the descriptor below can be constructed with it as its owner.
      DeviceRegistrationRequestSerializer instance = new DeviceRegistrationRequestSerializer();
      INSTANCE = instance;
      // The element count 12 must equal the number of addElement calls that follow; each element's
      // index is its position in that sequence, starting at 0.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.DeviceRegistrationRequest", instance, 12);
      // The boolean marks the element optional: the first four are false and so must appear in
      // input, while indices 4 to 11 are true and may be missing.
      serialDescriptor.addElement("platform", false);
      serialDescriptor.addElement("platformDeviceId", false);
      serialDescriptor.addElement("appInstanceId", false);
      serialDescriptor.addElement("fingerprintHash", false);
      serialDescriptor.addElement("deviceModel", true);
      serialDescriptor.addElement("osVersion", true);
      serialDescriptor.addElement("appVersion", true);
      serialDescriptor.addElement("locale", true);
      serialDescriptor.addElement("hardwareId", true);
      serialDescriptor.addElement("widevineId", true);
      serialDescriptor.addElement("macAddress", true);
      serialDescriptor.addElement("playlists", true);
      descriptor = serialDescriptor;
   }

   /**
    * Lists one serializer per element in descriptor index order: plain strings for the four
    * required fields, nullable strings for indices 4 to 10, and a nullable wrapper around the
    * playlists serializer from slot 11 of DeviceRegistrationRequest.childSerializers. A mismatch
    * in order or count with the descriptor would pair elements with the wrong serializer.
    */
   @Override
   public final KSerializer[] childSerializers() {
      // Only slot 11 of the lazy array is read here; getValue() computes it on first access and
      // reuses it afterwards.
      Lazy[] childSerializers = DeviceRegistrationRequest.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable(stringSerializer),
            BuiltinSerializersKt.getNullable((KSerializer) childSerializers[11].getValue())};
   }

   /**
    * Rebuilds a DeviceRegistrationRequest by reading elements in one of two modes chosen by
    * decodeSequentially, tracking in presentMask which indices were read, then closes the
    * structure before constructing the result.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = DeviceRegistrationRequestSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Lazy[] childSerializers = DeviceRegistrationRequest.childSerializers;
      // one bit per element index that was present in the input
      int presentMask;
      List playlists;
      String platform;
      String macAddress;
      String widevineId;
      String locale;
      String appVersion;
      String osVersion;
      String fingerprintHash;
      String hardwareId;
      String deviceModel;
      String appInstanceId;
      String platformDeviceId;
      // When the decoder reports sequential decoding, every element is read once in index order
      // with no index lookups, so none can be absent and all bits are set.
      if (composite.decodeSequentially()) {
         platform = composite.decodeStringElement(descriptor, 0);
         platformDeviceId = composite.decodeStringElement(descriptor, 1);
         appInstanceId = composite.decodeStringElement(descriptor, 2);
         fingerprintHash = composite.decodeStringElement(descriptor, 3);
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // Nullable elements pass null as the previous value because nothing has been read for
         // them yet.
         deviceModel = (String) composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
         osVersion = (String) composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
         appVersion = (String) composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
         locale = (String) composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null);
         hardwareId = (String) composite.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null);
         widevineId = (String) composite.decodeNullableSerializableElement(descriptor, 9, stringSerializer, null);
         macAddress = (String) composite.decodeNullableSerializableElement(descriptor, 10, stringSerializer, null);
         playlists = (List) composite.decodeNullableSerializableElement(descriptor, 11, (DeserializationStrategy) childSerializers[11].getValue(), null);
         // 4095 is 0xFFF, twelve set bits, one for each element index 0 to 11.
         presentMask = 4095;
      } else {
         // In indexed mode every field starts as null and the mask as 0, so an element that never
         // appears stays null with its bit clear.
         playlists = null;
         macAddress = null;
         widevineId = null;
         locale = null;
         hardwareId = null;
         appVersion = null;
         platform = null;
         platformDeviceId = null;
         appInstanceId = null;
         fingerprintHash = null;
         boolean reading = true;
         osVersion = null;
         presentMask = 0;
         deviceModel = null;
         while (reading) {
            // The decoder reports which element comes next, in whatever order the input holds
            // them; -1 means no elements remain and ends the loop.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  continue;
               case 0:
                  platform = composite.decodeStringElement(descriptor, 0);
                  // Each case ORs in 1 shifted left by its index; for example, input holding only
                  // platform and locale ends with 1 | 0x80 = 0x81 = 129.
                  presentMask |= 1;
                  continue;
               case 1:
                  platformDeviceId = composite.decodeStringElement(descriptor, 1);
                  presentMask |= 2;
                  continue;
               case 2:
                  appInstanceId = composite.decodeStringElement(descriptor, 2);
                  presentMask |= 4;
                  continue;
               case 3:
                  fingerprintHash = composite.decodeStringElement(descriptor, 3);
                  presentMask |= 8;
                  continue;
               case 4:
                  // The current value is passed as the previous value, so if the same element
                  // appears twice the decoder receives the earlier result.
                  deviceModel = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, deviceModel);
                  presentMask |= 0x10;
                  continue;
               case 5:
                  osVersion = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, osVersion);
                  presentMask |= 0x20;
                  continue;
               case 6:
                  appVersion = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, appVersion);
                  presentMask |= 0x40;
                  continue;
               case 7:
                  locale = (String) composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, locale);
                  presentMask |= 0x80;
                  continue;
               case 8:
                  hardwareId = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, hardwareId);
                  presentMask |= 0x100;
                  continue;
               case 9:
                  widevineId = (String) composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, widevineId);
                  presentMask |= 0x200;
                  continue;
               case 10:
                  macAddress = (String) composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, macAddress);
                  presentMask |= 0x400;
                  continue;
               case 11:
                  playlists = (List) composite.decodeNullableSerializableElement(descriptor, 11, (DeserializationStrategy) childSerializers[11].getValue(), playlists);
                  presentMask |= 0x800;
                  continue;
               default:
                  // Any index outside -1 to 11 is passed to a_2.b, and the method then returns
                  // null without calling endStructure.
                  androidx.media3.extractor.text.a_2.b(index);
                  return null;
            }
         }
      }
      // Reached only after the sequential reads or after the loop sees -1.
      composite.endStructure(descriptor);
      // The mask goes first, followed by the twelve values in descriptor index order.
      return new DeviceRegistrationRequest(presentMask, platform, platformDeviceId, appInstanceId, fingerprintHash, deviceModel, osVersion, appVersion, locale, hardwareId, widevineId, macAddress, playlists);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Writes a DeviceRegistrationRequest element by element in descriptor index order between
    * beginStructure and endStructure.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast throws ClassCastException if value is not a DeviceRegistrationRequest.
      DeviceRegistrationRequest request = (DeviceRegistrationRequest) value;
      SerialDescriptor descriptor = DeviceRegistrationRequestSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] childSerializers = DeviceRegistrationRequest.childSerializers;
      String platform = request.platform;
      List playlists = request.playlists;
      String macAddress = request.macAddress;
      String widevineId = request.widevineId;
      String hardwareId = request.hardwareId;
      String locale = request.locale;
      String appVersion = request.appVersion;
      String osVersion = request.osVersion;
      String deviceModel = request.deviceModel;
      // The composite encoder is cast to rf.d0_2, so this serializer works only with encoders
      // whose beginStructure returns that type; any other type fails here with a
      // ClassCastException.
      rf.d0_2 output = (rf.d0_2) composite;
      // Indices 0 to 3 are required, so they are written unconditionally with output.w.
      output.w(descriptor, 0, platform);
      output.w(descriptor, 1, request.platformDeviceId);
      output.w(descriptor, 2, request.appInstanceId);
      output.w(descriptor, 3, request.fingerprintHash);
      // A nullable element is written only when output.b(descriptor) returns true or the value is
      // non-null; with b false and deviceModel null, index 4 is left out and a later decode leaves
      // bit 0x10 clear.
      if (output.b(descriptor) || deviceModel != null) {
         output.k(descriptor, 4, StringSerializer.INSTANCE, deviceModel);
      }

      if (output.b(descriptor) || osVersion != null) {
         output.k(descriptor, 5, StringSerializer.INSTANCE, osVersion);
      }

      if (output.b(descriptor) || appVersion != null) {
         output.k(descriptor, 6, StringSerializer.INSTANCE, appVersion);
      }

      if (output.b(descriptor) || locale != null) {
         output.k(descriptor, 7, StringSerializer.INSTANCE, locale);
      }

      if (output.b(descriptor) || hardwareId != null) {
         output.k(descriptor, 8, StringSerializer.INSTANCE, hardwareId);
      }

      if (output.b(descriptor) || widevineId != null) {
         output.k(descriptor, 9, StringSerializer.INSTANCE, widevineId);
      }

      if (output.b(descriptor) || macAddress != null) {
         output.k(descriptor, 10, StringSerializer.INSTANCE, macAddress);
      }

      if (output.b(descriptor) || playlists != null) {
         // The playlists element uses the lazily resolved serializer from slot 11, the same one
         // that childSerializers and deserialize use.
         output.k(descriptor, 11, (KSerializer) childSerializers[11].getValue(), playlists);
      }

      composite.endStructure(descriptor);
   }

   /**
    * DeviceRegistrationRequest takes no type parameters, so the shared empty serializer array is
    * returned.
    */
   @Override
   public final KSerializer[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }
}
