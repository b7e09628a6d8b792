/*
 * Converts DeviceRegistrationResponse objects to and from kotlinx.serialization formats through a
 * six-element descriptor built once in the static block. The element indices fixed there are
 * reused by childSerializers, deserialize and serialize, so all of them must change together.
 * Decoding gathers the fields plus a presence bitmask and passes both to the
 * DeviceRegistrationResponse constructor. Encoding always writes deviceId, status and isNew, and
 * writes the three nullable elements only when output.b(descriptor) is true or the value is
 * non-null.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DeviceRegistrationResponseSerializer implements GeneratedSerializer {
   public static final DeviceRegistrationResponseSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   public DeviceRegistrationResponseSerializer() {
   }

   static {
      // INSTANCE exists before the descriptor so it can be given as the descriptor's owner.
      DeviceRegistrationResponseSerializer instance = new DeviceRegistrationResponseSerializer();
      INSTANCE = instance;
      // Six elements, with required and optional ones interleaved: deviceId (0), status (2) and
      // isNew (3) are required, while supportCode (1), versionInfo (4) and registeredPlaylists (5)
      // are optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.DeviceRegistrationResponse", instance, 6);
      serialDescriptor.addElement("deviceId", false);
      serialDescriptor.addElement("supportCode", true);
      serialDescriptor.addElement("status", false);
      serialDescriptor.addElement("isNew", false);
      serialDescriptor.addElement("versionInfo", true);
      serialDescriptor.addElement("registeredPlaylists", true);
      descriptor = serialDescriptor;
   }

   /**
    * Serializers follow descriptor index order: index 3 uses the boolean serializer, index 4 wraps
    * VersionInfoSerializer.instance as nullable, and index 5 wraps the lazily resolved serializer
    * in slot 5 of DeviceRegistrationResponse.childSerializers.
    */
   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] childSerializers = DeviceRegistrationResponse.childSerializers;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
      KSerializer nullableVersionInfo = BuiltinSerializersKt.getNullable(VersionInfoSerializer.instance);
      KSerializer nullablePlaylists = BuiltinSerializersKt.getNullable((KSerializer) childSerializers[5].getValue());
      return new KSerializer[]{stringSerializer, nullableString, stringSerializer, BooleanSerializer.INSTANCE, nullableVersionInfo, nullablePlaylists};
   }

   /**
    * Reads either sequentially or by index depending on decodeSequentially, marks each index read
    * in presentMask, and builds the response after endStructure.
    */
   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = DeviceRegistrationResponseSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Lazy[] childSerializers = DeviceRegistrationResponse.childSerializers;
      List registeredPlaylists;
      String deviceId;
      boolean isNew;
      VersionInfo versionInfo;
      String status;
      // one bit per element index that was present in the input
      int presentMask;
      String supportCode;
      // Sequential mode reads all six elements in order, so the mask is 63, which is 0x3F with
      // bits 0 to 5 set.
      if (composite.decodeSequentially()) {
         deviceId = composite.decodeStringElement(descriptor, 0);
         supportCode = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
         status = composite.decodeStringElement(descriptor, 2);
         // isNew is a primitive boolean read with decodeBooleanElement, not a nullable element.
         isNew = composite.decodeBooleanElement(descriptor, 3);
         versionInfo = (VersionInfo) composite.decodeNullableSerializableElement(descriptor, 4, VersionInfoSerializer.instance, null);
         registeredPlaylists = (List) composite.decodeNullableSerializableElement(descriptor, 5, (DeserializationStrategy) childSerializers[5].getValue(), null);
         presentMask = 63;
      } else {
         boolean reading = true;
         // isNew defaults to false when element 3 never appears; its bit 8 stays clear, which
         // separates an absent flag from an explicit false in the mask.
         isNew = false;
         deviceId = null;
         supportCode = null;
         status = null;
         versionInfo = null;
         registeredPlaylists = null;
         presentMask = 0;
         while (reading) {
            // A return of -1 ends the loop; other indices may arrive in any order. For example,
            // input with only deviceId, status and isNew yields 1 | 4 | 8 = 13.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
               case -1:
                  reading = false;
                  continue;
               case 0:
                  deviceId = composite.decodeStringElement(descriptor, 0);
                  presentMask |= 1;
                  continue;
               case 1:
                  // The prior value is passed as the previous value, so a repeated key gives the
                  // decoder the earlier result.
                  supportCode = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, supportCode);
                  presentMask |= 2;
                  continue;
               case 2:
                  status = composite.decodeStringElement(descriptor, 2);
                  presentMask |= 4;
                  continue;
               case 3:
                  isNew = composite.decodeBooleanElement(descriptor, 3);
                  presentMask |= 8;
                  continue;
               case 4:
                  versionInfo = (VersionInfo) composite.decodeNullableSerializableElement(descriptor, 4, VersionInfoSerializer.instance, versionInfo);
                  presentMask |= 0x10;
                  continue;
               case 5:
                  registeredPlaylists = (List) composite.decodeNullableSerializableElement(descriptor, 5, (DeserializationStrategy) childSerializers[5].getValue(), registeredPlaylists);
                  presentMask |= 0x20;
                  continue;
               default:
                  // Any unknown index goes to a_2.b, and the method returns null without ending
                  // the structure.
                  androidx.media3.extractor.text.a_2.b(index);
                  return null;
            }
         }
      }
      composite.endStructure(descriptor);
      // Arguments follow descriptor order after the mask.
      return new DeviceRegistrationResponse(presentMask, deviceId, supportCode, status, isNew, versionInfo, registeredPlaylists);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Writes the response in descriptor index order; the encoder from beginStructure must be an
    * rf.d0_2, or the cast below throws ClassCastException.
    */
   @Override
   public final void serialize(Encoder encoder, Object value) {
      DeviceRegistrationResponse response = (DeviceRegistrationResponse) value;
      SerialDescriptor descriptor = DeviceRegistrationResponseSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] childSerializers = DeviceRegistrationResponse.childSerializers;
      String deviceId = response.deviceId;
      List registeredPlaylists = response.registeredPlaylists;
      VersionInfo versionInfo = response.versionInfo;
      String supportCode = response.supportCode;
      rf.d0_2 output = (rf.d0_2) composite;
      output.w(descriptor, 0, deviceId);
      // supportCode sits at index 1, between two required elements, so its conditional write
      // happens before status is written.
      if (output.b(descriptor) || supportCode != null) {
         output.k(descriptor, 1, StringSerializer.INSTANCE, supportCode);
      }

      output.w(descriptor, 2, response.status);
      // isNew is always written, as a boolean element through output.p, since the descriptor marks
      // it required.
      output.p(descriptor, 3, response.isNew);
      // versionInfo uses the same VersionInfoSerializer.instance as childSerializers and
      // deserialize.
      if (output.b(descriptor) || versionInfo != null) {
         output.k(descriptor, 4, VersionInfoSerializer.instance, versionInfo);
      }

      if (output.b(descriptor) || registeredPlaylists != null) {
         output.k(descriptor, 5, (KSerializer) childSerializers[5].getValue(), registeredPlaylists);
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
