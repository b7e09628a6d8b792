/*
 * Converts PlaylistUrlInfo values to and from a seven-element structure: five required strings, an
 * optional nullable epgUrl at index 4 and an optional nullable metadata map at index 6. The map's
 * serializer comes lazily from PlaylistUrlInfo.serializers, read at slot 6 so the slot matches the
 * element index. The static block builds the single instance and its descriptor. serialize,
 * deserialize and childSerializers all depend on that same index order. Decoding collects a
 * seven-bit mask of received elements for the constructor.
 */
package api;

import java.util.Map;
import lf.DeserializationStrategy;
import lf.KSerializer;
import nf.SerialDescriptor;
import of.CompositeDecoder;
import of.CompositeEncoder;
import of.Decoder;
import of.Encoder;
import pf.GeneratedSerializer;
import pf.PluginGeneratedSerialDescriptor;
import pf.StringSerializer;
import kd.Lazy;

public final class PlaylistUrlInfoSerializer implements GeneratedSerializer {
    public static final PlaylistUrlInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object value) {
        final PlaylistUrlInfo value2;
        final CompositeEncoder beginStructure;
        final SerialDescriptor descriptor;
        final Lazy[] serializers;
        final Map metadata;
        final String id;
        final String playlistUrl;
        final String playlistName;
        final String format;
        final String epgUrl;
        final String addedAt;
        value2 = (PlaylistUrlInfo)value;
        // Throws NullPointerException here if value is null, before any structure is opened.
        value2.getClass();
        beginStructure = encoder.beginStructure(descriptor = PlaylistUrlInfoSerializer.descriptor);
        // Only slot 6 of this array is used, for the metadata map.
        serializers = PlaylistUrlInfo.serializers;
        id = value2.id;
        playlistUrl = value2.playlistUrl;
        playlistName = value2.playlistName;
        format = value2.format;
        epgUrl = value2.epgUrl;
        addedAt = value2.addedAt;
        metadata = value2.metadata;
        final rf.d0_2 composite = (rf.d0_2)beginStructure;
        composite.w(descriptor, 0, id);
        composite.w(descriptor, 1, playlistUrl);
        composite.w(descriptor, 2, playlistName);
        composite.w(descriptor, 3, format);
        // epgUrl is written only when it is non-null or composite.b(descriptor) returns true;
        // otherwise a null epgUrl is left out.
        if (composite.b(descriptor) || epgUrl != null) {
            composite.k(descriptor, 4, StringSerializer.INSTANCE, epgUrl);
        }
        // addedAt is written at index 5, after the optional index 4, so the writes stay in
        // descriptor order.
        composite.w(descriptor, 5, addedAt);
        if (composite.b(descriptor) || metadata != null) {
            // The map takes the same condition as epgUrl and goes through its lazily obtained
            // serializer, which getValue() resolves on first use.
            composite.k(descriptor, 6, (KSerializer)serializers[6].getValue(), metadata);
        }
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final SerialDescriptor descriptor;
        final CompositeDecoder beginStructure;
        final Lazy[] serializers;
        int i;
        int n;
        String id;
        String playlistUrl2;
        String playlistName2;
        String format2;
        String epgUrl2;
        String addedAt2;
        Map metadata2;
        descriptor = PlaylistUrlInfoSerializer.descriptor;
        beginStructure = decoder.beginStructure(descriptor);
        serializers = PlaylistUrlInfo.serializers;
        id = null;
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeStringElement(descriptor, 0);
            playlistUrl2 = beginStructure.decodeStringElement(descriptor, 1);
            playlistName2 = beginStructure.decodeStringElement(descriptor, 2);
            format2 = beginStructure.decodeStringElement(descriptor, 3);
            // The nullable elements are read with decodeNullableSerializableElement and no
            // previous value.
            epgUrl2 = (String)beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
            addedAt2 = beginStructure.decodeStringElement(descriptor, 5);
            metadata2 = (Map)beginStructure.decodeNullableSerializableElement(descriptor, 6, (DeserializationStrategy)serializers[6].getValue(), null);
            // All seven bits are set: 127 = 2^7 - 1.
            n = 127;
        }
        else {
            // Every slot starts null, so an absent element reaches the constructor as null with
            // its bit clear.
            i = 1;
            n = 0;
            metadata2 = null;
            playlistUrl2 = null;
            playlistName2 = null;
            format2 = null;
            epgUrl2 = null;
            addedAt2 = null;
            while (i != 0) {
                final int elementIndex = beginStructure.decodeElementIndex(descriptor);
                switch (elementIndex) {
                    default: {
                        // reports the unknown element index
                        androidx.media3.extractor.text.a_2.b(elementIndex);
                        return null;
                    }
                    case -1: {
                        i = 0;
                        break;
                    }
                    case 6: {
                        // The current value is passed as the previous value, so a repeated element
                        // is decoded with the earlier one in hand.
                        metadata2 = (Map)beginStructure.decodeNullableSerializableElement(descriptor, 6, (DeserializationStrategy)serializers[6].getValue(), metadata2);
                        n |= 64;
                        break;
                    }
                    case 5: {
                        addedAt2 = beginStructure.decodeStringElement(descriptor, 5);
                        n |= 32;
                        break;
                    }
                    case 4: {
                        epgUrl2 = (String)beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, epgUrl2);
                        n |= 16;
                        break;
                    }
                    case 3: {
                        format2 = beginStructure.decodeStringElement(descriptor, 3);
                        n |= 8;
                        break;
                    }
                    case 2: {
                        playlistName2 = beginStructure.decodeStringElement(descriptor, 2);
                        n |= 4;
                        break;
                    }
                    case 1: {
                        playlistUrl2 = beginStructure.decodeStringElement(descriptor, 1);
                        n |= 2;
                        break;
                    }
                    case 0: {
                        id = beginStructure.decodeStringElement(descriptor, 0);
                        n |= 1;
                        break;
                    }
                }
            }
        }
        beginStructure.endStructure(descriptor);
        // Example: input with id, playlistUrl, playlistName, format and addedAt only gives n = 1 |
        // 2 | 4 | 8 | 32 = 47, with epgUrl and metadata null.
        return new PlaylistUrlInfo(n, id, playlistUrl2, playlistName2, format2, epgUrl2, addedAt2, metadata2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final Lazy[] serializers = PlaylistUrlInfo.serializers;
        final StringSerializer instance = StringSerializer.INSTANCE;
        // Slots 4 and 6 pass through h6.a_2.y; these are the elements the descriptor marks
        // optional. The other slots use StringSerializer as is.
        return new KSerializer[] { instance, instance, instance, instance, h6.a_2.y(instance), instance, h6.a_2.y((KSerializer)serializers[6].getValue()) };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }

    static {
        final PlaylistUrlInfoSerializer instance = new PlaylistUrlInfoSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.PlaylistUrlInfo", instance, 7);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("playlistUrl", false);
        serialDescriptor.addElement("playlistName", false);
        serialDescriptor.addElement("format", false);
        // true marks epgUrl as optional, matching its conditional write in serialize; metadata
        // below is marked the same way.
        serialDescriptor.addElement("epgUrl", true);
        serialDescriptor.addElement("addedAt", false);
        serialDescriptor.addElement("metadata", true);
        descriptor = serialDescriptor;
        INSTANCE = instance;
    }
}
