/*
 * Turns AddPlaylistUrlRequest objects into kotlinx.serialization encoder calls and back, over five
 * elements: three required strings, an optional nullable string and an optional nullable map. The
 * static initializer builds one shared descriptor. Its element order fixes the indices used by
 * childSerializers, deserialize and serialize, so all three must stay in step with it. Decoding
 * collects the values plus a bit mask of which elements were read, and hands both to the
 * AddPlaylistUrlRequest constructor. Encoding skips the optional elements when they are null,
 * unless the encoder asks for defaults.
 */
package api;

import java.util.Map;

import kotlin.Lazy;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AddPlaylistUrlRequestSerializer implements GeneratedSerializer {
    /**
     * Single shared instance, created in the static initializer before the descriptor that refers
     * to it.
     */
    public static final AddPlaylistUrlRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 4 of the request's cachedSerializers holds the serializer used for the metadata
        // map; getValue resolves that Lazy.
        final Lazy[] cachedSerializers = AddPlaylistUrlRequest.cachedSerializers;
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries follow the descriptor's element indices 0 to 4: playlistUrl, playlistName,
        // format, entrySource, metadata.
        return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, h6.a_2.y(stringSerializer), h6.a_2.y((KSerializer) cachedSerializers[4].getValue()) };
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = AddPlaylistUrlRequestSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final Lazy[] cachedSerializers = AddPlaylistUrlRequest.cachedSerializers;
        String playlistUrl = null;
        String playlistName;
        String format;
        String entrySource;
        Map metadata;
        // Bit i is set once element i has been read.
        int mask;
        // In sequential mode the decoder delivers every element in descriptor order, so all five
        // are read in one pass without asking for indices.
        if (beginStructure.decodeSequentially()) {
            playlistUrl = beginStructure.decodeStringElement(descriptor, 0);
            playlistName = beginStructure.decodeStringElement(descriptor, 1);
            format = beginStructure.decodeStringElement(descriptor, 2);
            entrySource = (String) beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
            metadata = (Map) beginStructure.decodeNullableSerializableElement(descriptor, 4, (DeserializationStrategy) cachedSerializers[4].getValue(), null);
            // 31 is 0b11111: all five elements counted as read.
            mask = 31;
        }
        else {
            boolean reading = true;
            mask = 0;
            playlistName = null;
            format = null;
            entrySource = null;
            metadata = null;
            while (reading) {
                // Indices can arrive in any order, and -1 ends the structure. For input holding
                // only playlistUrl, playlistName and format, the mask ends as 0b00111 = 7, and
                // entrySource and metadata stay null.
                final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                }
                else if (decodeElementIndex == 0) {
                    playlistUrl = beginStructure.decodeStringElement(descriptor, 0);
                    mask |= 0x1;
                }
                else if (decodeElementIndex == 1) {
                    playlistName = beginStructure.decodeStringElement(descriptor, 1);
                    mask |= 0x2;
                }
                else if (decodeElementIndex == 2) {
                    format = beginStructure.decodeStringElement(descriptor, 2);
                    mask |= 0x4;
                }
                else if (decodeElementIndex == 3) {
                    // The current value is passed as the previous value, so a repeated key decodes
                    // against what was read before.
                    entrySource = (String) beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, entrySource);
                    mask |= 0x8;
                }
                else if (decodeElementIndex == 4) {
                    metadata = (Map) beginStructure.decodeNullableSerializableElement(descriptor, 4, (DeserializationStrategy) cachedSerializers[4].getValue(), metadata);
                    mask |= 0x10;
                }
                else {
                    // An index outside 0 to 4 goes to a_2.b, and the method returns null instead
                    // of a request.
                    androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                    return null;
                }
            }
        }
        // The structure opened by beginStructure is closed before the object is built.
        beginStructure.endStructure(descriptor);
        return new AddPlaylistUrlRequest(mask, playlistUrl, playlistName, format, entrySource, metadata);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AddPlaylistUrlRequestSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final AddPlaylistUrlRequest addPlaylistUrlRequest = (AddPlaylistUrlRequest)o;
        // getClass on a null argument throws NullPointerException, so null fails before anything
        // is written.
        addPlaylistUrlRequest.getClass();
        final SerialDescriptor descriptor = AddPlaylistUrlRequestSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        final Lazy[] cachedSerializers = AddPlaylistUrlRequest.cachedSerializers;
        final String playlistUrl = addPlaylistUrlRequest.playlistUrl;
        final String entrySource = addPlaylistUrlRequest.entrySource;
        final Map metadata = addPlaylistUrlRequest.metadata;
        // Required elements 0 to 2 are always written, in index order.
        beginStructure.encodeStringElement(descriptor, 0, playlistUrl);
        beginStructure.encodeStringElement(descriptor, 1, addPlaylistUrlRequest.playlistName);
        beginStructure.encodeStringElement(descriptor, 2, addPlaylistUrlRequest.format);
        // entrySource is left out when null, unless the encoder writes default values. For
        // example, with defaults off and entrySource null, nothing is emitted for index 3;
        // metadata below follows the same rule.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || entrySource != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, entrySource);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || metadata != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, (KSerializer) cachedSerializers[4].getValue(), metadata);
        }
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }

    static {
        INSTANCE = new AddPlaylistUrlRequestSerializer();
        // Serial name, owning serializer and element count 5; the boolean in each addElement marks
        // that element optional, here only entrySource and metadata.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.AddPlaylistUrlRequest", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("playlistUrl", false);
        pluginGeneratedSerialDescriptor.addElement("playlistName", false);
        pluginGeneratedSerialDescriptor.addElement("format", false);
        pluginGeneratedSerialDescriptor.addElement("entrySource", true);
        pluginGeneratedSerialDescriptor.addElement("metadata", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
