/*
 * Converts AddPlaylistUrlResponse to and from kotlinx.serialization encoders as two required
 * elements: a string id and a boolean isNew. A single descriptor built in the static initializer
 * supplies the element names and indices that both deserialize and serialize rely on. Decoding
 * gathers the values and a mask of which elements were read, and passes them to the
 * AddPlaylistUrlResponse constructor. Encoding always writes both elements.
 */
package api;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AddPlaylistUrlResponseSerializer implements GeneratedSerializer {
    public static final AddPlaylistUrlResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Order matches indices 0 (id) and 1 (isNew).
        return new KSerializer[] { StringSerializer.INSTANCE, BooleanSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = AddPlaylistUrlResponseSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // Bit i is set once element i has been read.
        int mask;
        String id;
        boolean decodeBooleanElement;
        // In sequential mode both elements arrive in order, so the mask is 3 (0b11).
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeStringElement(descriptor, 0);
            decodeBooleanElement = beginStructure.decodeBooleanElement(descriptor, 1);
            mask = 3;
        }
        else {
            id = null;
            boolean reading = true;
            // If isNew never appears, false reaches the constructor with bit 1 of the mask clear.
            // For example, input with only id yields mask 1.
            decodeBooleanElement = false;
            mask = 0;
            while (reading) {
                // -1 from decodeElementIndex ends the loop; the indices may come in either order.
                final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                }
                else if (decodeElementIndex == 0) {
                    id = beginStructure.decodeStringElement(descriptor, 0);
                    mask |= 0x1;
                }
                else if (decodeElementIndex == 1) {
                    decodeBooleanElement = beginStructure.decodeBooleanElement(descriptor, 1);
                    mask |= 0x2;
                }
                else {
                    // Any index other than 0 or 1 is handed to a_2.b, and null is returned.
                    androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                    return null;
                }
            }
        }
        beginStructure.endStructure(descriptor);
        return new AddPlaylistUrlResponse(mask, id, decodeBooleanElement);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AddPlaylistUrlResponseSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final AddPlaylistUrlResponse addPlaylistUrlResponse = (AddPlaylistUrlResponse)o;
        // Fails with NullPointerException on a null argument before the structure is opened.
        addPlaylistUrlResponse.getClass();
        final SerialDescriptor descriptor = AddPlaylistUrlResponseSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        final String id = addPlaylistUrlResponse.id;
        // Both elements are written unconditionally, id then isNew, matching their indices.
        beginStructure.encodeStringElement(descriptor, 0, id);
        beginStructure.encodeBooleanElement(descriptor, 1, addPlaylistUrlResponse.isNew);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }

    static {
        INSTANCE = new AddPlaylistUrlResponseSerializer();
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.AddPlaylistUrlResponse", INSTANCE, 2);
        // Both elements are added as non-optional (false).
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("isNew", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
