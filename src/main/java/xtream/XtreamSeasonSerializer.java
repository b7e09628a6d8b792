/*
 * Converts XtreamSeason to and from kotlinx.serialization formats through one static descriptor of
 * eight optional elements, air_date through cover_big. deserialize fills eight nullable locals and
 * a bitmask of the elements seen, then passes both to the XtreamSeason constructor. serialize
 * writes the fields back in the same index order and drops null ones unless output.b(serialDesc)
 * is true. childSerializers gives one element serializer per index, with Integer for
 * episode_count, id and season_number and String for the rest.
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

public final class XtreamSeasonSerializer implements GeneratedSerializer {
    /**
     * Assigned once in the static block and shared by every method; its element order fixes the
     * indices 0 to 7 used below.
     */
    private static final SerialDescriptor descriptor;

    /**
     * Declared ahead of the static block, so the descriptor is handed this already built instance.
     */
    public static final XtreamSeasonSerializer instance = new XtreamSeasonSerializer();

    static {
        // The count of 8 must agree with the addElement calls and with the 255 mask set on the
        // sequential path.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.parser.xtream.XtreamSeason", XtreamSeasonSerializer.instance, 8);
        // true marks each element optional, so input without, say, cover still decodes and leaves
        // cover null.
        pluginDescriptor.addElement("air_date", true);
        pluginDescriptor.addElement("episode_count", true);
        pluginDescriptor.addElement("id", true);
        pluginDescriptor.addElement("name", true);
        pluginDescriptor.addElement("overview", true);
        pluginDescriptor.addElement("season_number", true);
        pluginDescriptor.addElement("cover", true);
        pluginDescriptor.addElement("cover_big", true);

        descriptor = pluginDescriptor;
    }

    public XtreamSeasonSerializer() {
        super();
    }

    /**
     * Array position must equal element index: positions 1, 2 and 5 wrap IntSerializer, and
     * positions 0, 3, 4, 6 and 7 wrap StringSerializer.
     */
    @Override  // GeneratedSerializer
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableSerializer = h6.a_2.y(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer episodeCountSerializer = h6.a_2.y(intSerializer);
        KSerializer idSerializer = h6.a_2.y(intSerializer);
        KSerializer nameSerializer = h6.a_2.y(stringSerializer);
        KSerializer overviewSerializer = h6.a_2.y(stringSerializer);
        KSerializer seasonNumberSerializer = h6.a_2.y(intSerializer);
        KSerializer coverSerializer = h6.a_2.y(stringSerializer);
        KSerializer coverBigSerializer = h6.a_2.y(stringSerializer);
        return new KSerializer[]{nullableSerializer, episodeCountSerializer, idSerializer, nameSerializer, overviewSerializer, seasonNumberSerializer, coverSerializer, coverBigSerializer};
    }

    /**
     * Decodes one season either in one ordered pass or through an index loop that ends when the
     * decoder reports -1.
     */
    @Override  // DeserializationStrategy
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = XtreamSeasonSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean sequential = composite.decodeSequentially();
        String airDate = null;
        Integer episodeCount;
        Integer id;
        String name;
        String overview;
        Integer seasonNumber;
        String cover;
        String coverBig;
        // bit n is set once element n has been decoded
        int mask;
        // Sequential mode means the decoder yields all eight elements in order, so each is read at
        // its fixed index with no previous value.
        if (sequential) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            airDate = (String) composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            episodeCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 1, intSerializer, null);
            id = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, intSerializer, null);
            name = (String) composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
            overview = (String) composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
            seasonNumber = (Integer) composite.decodeNullableSerializableElement(descriptor, 5, intSerializer, null);
            cover = (String) composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
            coverBig = (String) composite.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null);
            // 255 is 0xFF, all eight low bits, since every element was read.
            mask = 255;
        }
        else {
            // airDate was already set to null where it was declared; the other seven locals are
            // cleared here so absent keys reach the constructor as null.
            boolean notDone = true;
            mask = 0;
            coverBig = null;
            cover = null;
            seasonNumber = null;
            episodeCount = null;
            id = null;
            name = null;
            overview = null;
            while (notDone) {
                // Example: input holding only season_number and cover goes through cases 5 and 6
                // and then -1, giving mask 0x20 | 0x40 = 96.
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1: {
                        notDone = false;
                        break;
                    }
                    case 0: {
                        airDate = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, airDate);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        episodeCount = (Integer) composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, episodeCount);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        // This id is an Integer, unlike the String id of an episode; a repeated
                        // key replaces the earlier value and leaves bit 4 set.
                        id = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, id);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        name = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, name);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        overview = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, overview);
                        mask |= 16;
                        break;
                    }
                    case 5: {
                        seasonNumber = (Integer) composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, seasonNumber);
                        mask |= 0x20;
                        break;
                    }
                    case 6: {
                        cover = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, cover);
                        mask |= 0x40;
                        break;
                    }
                    case 7: {
                        coverBig = (String) composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, coverBig);
                        mask |= 0x80;
                        break;
                    }
                    default: {
                        // Any index outside -1 to 7 is handed to a_2.b, and the method returns
                        // null.
                        androidx.media3.extractor.text.a_2.b(index);
                        return null;
                    }
                }
            }
        }
        // Runs on both paths once the input structure has been fully read.
        composite.endStructure(descriptor);
        // The mask comes first, then the eight values in descriptor order.
        return new XtreamSeason(mask, airDate, episodeCount, id, name, overview, seasonNumber, cover, coverBig);
    }

    @Override  // SerializationStrategy
    public SerialDescriptor getDescriptor() {
        return XtreamSeasonSerializer.descriptor;
    }

    /**
     * Emits the eight fields in index order; each goes out when output.b(serialDesc) is true or
     * the field is non-null.
     */
    @Override  // SerializationStrategy
    public void serialize(Encoder encoder, Object obj) {
        XtreamSeason value = (XtreamSeason)obj;
        XtreamSeason self = value;
        SerialDescriptor serialDesc = XtreamSeasonSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Example: with b false, a season with only name and seasonNumber set writes elements 3
        // and 5 and leaves the others out.
        if(output.b(serialDesc) || (self.airDate) != null) {
            output.k(serialDesc, 0, StringSerializer.INSTANCE, self.airDate);
        }
        if(output.b(serialDesc) || (self.episodeCount) != null) {
            output.k(serialDesc, 1, IntSerializer.INSTANCE, self.episodeCount);
        }
        if(output.b(serialDesc) || (self.id) != null) {
            output.k(serialDesc, 2, IntSerializer.INSTANCE, self.id);
        }
        if(output.b(serialDesc) || (self.name) != null) {
            output.k(serialDesc, 3, StringSerializer.INSTANCE, self.name);
        }
        if(output.b(serialDesc) || (self.overview) != null) {
            output.k(serialDesc, 4, StringSerializer.INSTANCE, self.overview);
        }
        if(output.b(serialDesc) || (self.seasonNumber) != null) {
            output.k(serialDesc, 5, IntSerializer.INSTANCE, self.seasonNumber);
        }
        if(output.b(serialDesc) || (self.cover) != null) {
            output.k(serialDesc, 6, StringSerializer.INSTANCE, self.cover);
        }
        if(output.b(serialDesc) || (self.coverBig) != null) {
            output.k(serialDesc, 7, StringSerializer.INSTANCE, self.coverBig);
        }

        // Pairs with the beginStructure call above and runs once, after the last field.
        output.endStructure(serialDesc);
    }

    @Override  // GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
