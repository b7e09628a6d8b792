/*
 * Converts XtreamEpisode to and from kotlinx.serialization formats through one static descriptor
 * of nine optional elements, id through direct_source. Element 4, info, is a nested object, and
 * childSerializers, deserialize and serialize all hand it to XtreamEpisodeInfoSerializer.instance,
 * so decoding an episode also decodes its info structure in the same pass. deserialize collects
 * nine nullable locals and a presence bitmask, then passes both to the XtreamEpisode constructor.
 * serialize writes the fields back in index order and omits null ones unless output.b(serialDesc)
 * is true.
 */
package xtream;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class XtreamEpisodeSerializer implements GeneratedSerializer {
    /**
     * Built once in the static block; element indices 0 to 8 in it are the ones hardcoded in
     * deserialize and serialize.
     */
    private static final SerialDescriptor descriptor;

    /**
     * Initialised before the static block runs because it is declared first, so the descriptor
     * receives a constructed instance rather than null.
     */
    public static final XtreamEpisodeSerializer instance = new XtreamEpisodeSerializer();

    static {
        // The count of 9 must match the nine addElement calls below and the 0x1FF mask of the
        // sequential path.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.parser.xtream.XtreamEpisode", XtreamEpisodeSerializer.instance, 9);
        // Every element is registered as optional, so input may leave out any key; a missing key
        // decodes to null.
        pluginDescriptor.addElement("id", true);
        pluginDescriptor.addElement("episode_num", true);
        pluginDescriptor.addElement("title", true);
        pluginDescriptor.addElement("container_extension", true);
        pluginDescriptor.addElement("info", true);
        pluginDescriptor.addElement("custom_sid", true);
        pluginDescriptor.addElement("added", true);
        pluginDescriptor.addElement("season", true);
        pluginDescriptor.addElement("direct_source", true);

        descriptor = pluginDescriptor;
    }

    public XtreamEpisodeSerializer() {
        super();
    }

    /**
     * Order matters: positions 1 and 7 wrap IntSerializer, position 4 wraps the info serializer,
     * and the other six wrap StringSerializer, matching the local types in deserialize.
     */
    @Override  // GeneratedSerializer
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableSerializer = h6.a_2.y(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer episodeNumSerializer = h6.a_2.y(intSerializer);
        KSerializer titleSerializer = h6.a_2.y(stringSerializer);
        KSerializer containerExtensionSerializer = h6.a_2.y(stringSerializer);
        KSerializer infoSerializer = h6.a_2.y(XtreamEpisodeInfoSerializer.instance);
        KSerializer customSidSerializer = h6.a_2.y(stringSerializer);
        KSerializer addedSerializer = h6.a_2.y(stringSerializer);
        KSerializer seasonSerializer = h6.a_2.y(intSerializer);
        KSerializer directSourceSerializer = h6.a_2.y(stringSerializer);
        return new KSerializer[]{nullableSerializer, episodeNumSerializer, titleSerializer, containerExtensionSerializer, infoSerializer, customSidSerializer, addedSerializer, seasonSerializer, directSourceSerializer};
    }

    /**
     * Reads one episode, either in a single ordered pass or by asking the decoder for the next
     * element index until it returns -1.
     */
    @Override  // DeserializationStrategy
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = XtreamEpisodeSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean sequential = composite.decodeSequentially();
        String id = null;
        Integer episodeNum;
        String title;
        String containerExtension;
        XtreamEpisodeInfo info;
        String customSid;
        String added;
        Integer season;
        String directSource;
        // bit n is set once element n has been decoded
        int mask;
        // In sequential mode the decoder supplies every element in index order, so no index lookup
        // or loop is needed.
        if (sequential) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            id = (String) composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            episodeNum = (Integer) composite.decodeNullableSerializableElement(descriptor, 1, intSerializer, null);
            title = (String) composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
            containerExtension = (String) composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
            // Unless the input holds null here, this call runs the info serializer over the nested
            // structure before the remaining elements are read.
            info = (XtreamEpisodeInfo) composite.decodeNullableSerializableElement(descriptor, 4, XtreamEpisodeInfoSerializer.instance, null);
            customSid = (String) composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
            added = (String) composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
            season = (Integer) composite.decodeNullableSerializableElement(descriptor, 7, intSerializer, null);
            directSource = (String) composite.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null);
            // 511 is 0x1FF, the nine low bits, one per element.
            mask = 511;
        } else {
            // Locals default to null and the mask to 0, so a key missing from the input leaves its
            // value null and its bit clear.
            boolean notDone = true;
            mask = 0;
            episodeNum = null;
            title = null;
            containerExtension = null;
            info = null;
            customSid = null;
            added = null;
            season = null;
            directSource = null;
            // Example: input holding only id, info and season sets mask to 1 | 0x10 | 0x80 = 145,
            // and the other six locals stay null.
            while(notDone) {
                final int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        notDone = false;
                        break;
                    }
                    case 0: {
                        id = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        episodeNum = (Integer) composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, episodeNum);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        title = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, title);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        containerExtension = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, containerExtension);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        // The earlier info is passed in, yet the local is replaced by whatever the
                        // call returns, and bit 0x10 stays set if the key repeats.
                        info = (XtreamEpisodeInfo) composite.decodeNullableSerializableElement(descriptor, 4, XtreamEpisodeInfoSerializer.instance, info);
                        mask |= 0x10;
                        break;
                    }
                    case 5: {
                        customSid = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, customSid);
                        mask |= 0x20;
                        break;
                    }
                    case 6: {
                        added = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, added);
                        mask |= 0x40;
                        break;
                    }
                    case 7: {
                        season = (Integer) composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, season);
                        mask |= 0x80;
                        break;
                    }
                    case 8: {
                        directSource = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, directSource);
                        mask |= 0x100;
                        break;
                    }
                    default: {
                        // An index outside -1 to 8 goes to a_2.b, and the method returns null.
                        androidx.media3.extractor.text.a_2.b(index);
                        return null;
                    }
                }
            }
        }
        // Reached on both paths only after every element has been consumed.
        composite.endStructure(descriptor);
        // The mask comes first, then the nine values in descriptor order.
        return new XtreamEpisode(mask, id, episodeNum, title, containerExtension, info, customSid, added, season, directSource);
    }

    @Override  // SerializationStrategy
    public SerialDescriptor getDescriptor() {
        return XtreamEpisodeSerializer.descriptor;
    }

    /**
     * Writes fields in the descriptor's index order; a field is emitted when output.b(serialDesc)
     * is true or the field is non-null.
     */
    @Override  // SerializationStrategy
    public void serialize(Encoder encoder, Object obj) {
        XtreamEpisode value = (XtreamEpisode) obj;
        XtreamEpisode self = value;
        SerialDescriptor serialDesc = XtreamEpisodeSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Example: with b false, an episode with only title and season set writes elements 2 and 7
        // and nothing else.
        if(output.b(serialDesc) || (self.id) != null) {
            output.k(serialDesc, 0, StringSerializer.INSTANCE, self.id);
        }
        if(output.b(serialDesc) || (self.episodeNum) != null) {
            output.k(serialDesc, 1, IntSerializer.INSTANCE, self.episodeNum);
        }
        if(output.b(serialDesc) || (self.title) != null) {
            output.k(serialDesc, 2, StringSerializer.INSTANCE, self.title);
        }
        if(output.b(serialDesc) || (self.containerExtension) != null) {
            output.k(serialDesc, 3, StringSerializer.INSTANCE, self.containerExtension);
        }
        // A non-null info is written as a nested structure by the shared
        // XtreamEpisodeInfoSerializer.
        if(output.b(serialDesc) || (self.info) != null) {
            output.k(serialDesc, 4, XtreamEpisodeInfoSerializer.instance, self.info);
        }
        if(output.b(serialDesc) || (self.customSid) != null) {
            output.k(serialDesc, 5, StringSerializer.INSTANCE, self.customSid);
        }
        if(output.b(serialDesc) || (self.added) != null) {
            output.k(serialDesc, 6, StringSerializer.INSTANCE, self.added);
        }
        if(output.b(serialDesc) || (self.season) != null) {
            output.k(serialDesc, 7, IntSerializer.INSTANCE, self.season);
        }
        if(output.b(serialDesc) || (self.directSource) != null) {
            output.k(serialDesc, 8, StringSerializer.INSTANCE, self.directSource);
        }

        // Closes the structure opened by beginStructure above, after the last field.
        output.endStructure(serialDesc);
    }

    @Override  // GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
