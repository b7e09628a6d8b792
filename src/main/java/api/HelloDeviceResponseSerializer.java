/*
 * Maps HelloDeviceResponse to and from kotlinx.serialization encoders as five indexed elements.
 * The required ones are the deviceId and status strings; the optional nullable ones are
 * supportCode, a VersionInfo and an EntitlementStatus. The static descriptor fixes names and
 * indices 0 to 4, which childSerializers, deserialize and serialize must follow. Nested values go
 * through VersionInfoSerializer.instance and EntitlementStatusSerializer.INSTANCE. Decoding yields
 * the values plus a read mask for the HelloDeviceResponse constructor. Encoding omits null
 * optional elements unless the encoder writes defaults.
 */
package api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class HelloDeviceResponseSerializer implements GeneratedSerializer {
    public static final HelloDeviceResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries follow the indices: 0 deviceId, 1 supportCode, 2 status, 3 versionInfo, 4
        // entitlement.
        return new KSerializer[] { stringSerializer, h6.a_2.y(stringSerializer), stringSerializer, h6.a_2.y(VersionInfoSerializer.instance), h6.a_2.y(EntitlementStatusSerializer.INSTANCE) };
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = HelloDeviceResponseSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        String deviceId = null;
        String supportCode;
        String status;
        VersionInfo versionInfo;
        EntitlementStatus entitlement;
        // Bit i is set once element i has been read.
        int mask;
        // Sequential decoding reads all five in index order, so the mask becomes 31 (0b11111).
        if (beginStructure.decodeSequentially()) {
            deviceId = beginStructure.decodeStringElement(descriptor, 0);
            supportCode = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
            status = beginStructure.decodeStringElement(descriptor, 2);
            versionInfo = (VersionInfo) beginStructure.decodeNullableSerializableElement(descriptor, 3, VersionInfoSerializer.instance, null);
            entitlement = (EntitlementStatus) beginStructure.decodeNullableSerializableElement(descriptor, 4, EntitlementStatusSerializer.INSTANCE, null);
            mask = 31;
        }
        else {
            boolean reading = true;
            mask = 0;
            supportCode = null;
            status = null;
            versionInfo = null;
            entitlement = null;
            while (reading) {
                // Indices may come in any order, and -1 ends the loop. For example, a payload with
                // deviceId, status and versionInfo sets bits 0, 2 and 3, giving mask 0b01101 = 13.
                final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                }
                else if (decodeElementIndex == 0) {
                    deviceId = beginStructure.decodeStringElement(descriptor, 0);
                    mask |= 0x1;
                }
                else if (decodeElementIndex == 1) {
                    // Passing the current supportCode as the old value lets a repeated element
                    // decode against the earlier one; versionInfo and entitlement below do the
                    // same.
                    supportCode = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, supportCode);
                    mask |= 0x2;
                }
                else if (decodeElementIndex == 2) {
                    status = beginStructure.decodeStringElement(descriptor, 2);
                    mask |= 0x4;
                }
                else if (decodeElementIndex == 3) {
                    versionInfo = (VersionInfo) beginStructure.decodeNullableSerializableElement(descriptor, 3, VersionInfoSerializer.instance, versionInfo);
                    mask |= 0x8;
                }
                else if (decodeElementIndex == 4) {
                    entitlement = (EntitlementStatus) beginStructure.decodeNullableSerializableElement(descriptor, 4, EntitlementStatusSerializer.INSTANCE, entitlement);
                    mask |= 0x10;
                }
                else {
                    // An unknown index goes to a_2.b, and the method returns null.
                    androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                    return null;
                }
            }
        }
        // The structure is closed before the response is constructed from the gathered values.
        beginStructure.endStructure(descriptor);
        return new HelloDeviceResponse(mask, deviceId, supportCode, status, versionInfo, entitlement);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return HelloDeviceResponseSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final HelloDeviceResponse helloDeviceResponse = (HelloDeviceResponse)o;
        // A null argument throws NullPointerException here, before any output.
        helloDeviceResponse.getClass();
        final SerialDescriptor descriptor = HelloDeviceResponseSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Fields are read up front. Elements are then written strictly by index, with optional
        // ones placed between the required ones.
        final String deviceId = helloDeviceResponse.deviceId;
        final EntitlementStatus entitlement = helloDeviceResponse.entitlement;
        final VersionInfo versionInfo = helloDeviceResponse.versionInfo;
        final String supportCode = helloDeviceResponse.supportCode;
        beginStructure.encodeStringElement(descriptor, 0, deviceId);
        // supportCode is written when non-null or when the encoder asks for default values. With
        // defaults off and a null supportCode, index 1 is absent from the output; indices 3 and 4
        // follow the same rule.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || supportCode != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, supportCode);
        }
        beginStructure.encodeStringElement(descriptor, 2, helloDeviceResponse.status);
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || versionInfo != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, VersionInfoSerializer.instance, versionInfo);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || entitlement != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, EntitlementStatusSerializer.INSTANCE, entitlement);
        }
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }

    static {
        INSTANCE = new HelloDeviceResponseSerializer();
        // Element count 5 must match the five addElement calls; true marks supportCode,
        // versionInfo and entitlement as optional.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.HelloDeviceResponse", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("deviceId", false);
        pluginGeneratedSerialDescriptor.addElement("supportCode", true);
        pluginGeneratedSerialDescriptor.addElement("status", false);
        pluginGeneratedSerialDescriptor.addElement("versionInfo", true);
        pluginGeneratedSerialDescriptor.addElement("entitlement", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
