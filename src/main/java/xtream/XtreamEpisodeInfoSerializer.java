/*
 * Converts XtreamEpisodeInfo to and from any kotlinx.serialization format through one fixed
 * descriptor of seven optional elements. The static block builds that descriptor once, and
 * getDescriptor, deserialize and serialize all share it, while childSerializers lists one element
 * serializer per index in the same order. Decoding fills seven locals plus a bitmask of the
 * elements present and passes both to the XtreamEpisodeInfo constructor. Encoding walks the fields
 * in index order and skips null ones unless output.b(serialDesc) returns true.
 * XtreamEpisodeSerializer reuses instance for its nested info element.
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

public final class XtreamEpisodeInfoSerializer implements GeneratedSerializer {
    /**
     * Set exactly once in the static block; its element order fixes the index used by every decode
     * and encode call in this class.
     */
    private static final SerialDescriptor descriptor;

    /**
     * Declared before the static block, so it is already constructed when that block hands it to
     * the descriptor; moved below the block, it would still be null there.
     */
    public static final XtreamEpisodeInfoSerializer instance = new XtreamEpisodeInfoSerializer();

    static {
        // The serial name and the count of 7 must stay in step with the seven addElement calls and
        // the indices 0 to 6 used below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.parser.xtream.XtreamEpisodeInfo", XtreamEpisodeInfoSerializer.instance, 7);
        // Passing true marks each element optional, so input lacking any of these keys still
        // decodes, with the missing value left null.
        pluginDescriptor.addElement("name", true);
        pluginDescriptor.addElement("overview", true);
        pluginDescriptor.addElement("air_date", true);
        pluginDescriptor.addElement("rating", true);
        pluginDescriptor.addElement("movie_image", true);
        pluginDescriptor.addElement("duration_secs", true);
        pluginDescriptor.addElement("duration", true);

        descriptor = pluginDescriptor;
    }

    public XtreamEpisodeInfoSerializer() {
        super();
    }

    /**
     * Array position i must hold the serializer for descriptor element i: only position 5,
     * duration_secs, is built over IntSerializer, and the rest are built over StringSerializer.
     */
    @Override  // GeneratedSerializer
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nameSerializer = h6.a_2.y(stringSerializer);
        KSerializer overviewSerializer = h6.a_2.y(stringSerializer);
        KSerializer airDateSerializer = h6.a_2.y(stringSerializer);
        KSerializer ratingSerializer = h6.a_2.y(stringSerializer);
        KSerializer movieImageSerializer = h6.a_2.y(stringSerializer);
        KSerializer durationSecsSerializer = h6.a_2.y(IntSerializer.INSTANCE);
        KSerializer durationSerializer = h6.a_2.y(stringSerializer);
        return new KSerializer[]{nameSerializer, overviewSerializer, airDateSerializer, ratingSerializer, movieImageSerializer, durationSecsSerializer, durationSerializer};
    }

    /**
     * Reads one object: it begins the structure, fills the locals either in one fixed pass or by
     * index lookup, ends the structure and builds the result.
     */
    @Override  // DeserializationStrategy
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = XtreamEpisodeInfoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // In sequential mode the decoder delivers the elements in index order with none missing,
        // so each is read once at its fixed index.
        boolean sequential = composite.decodeSequentially();
        String name = null;
        String overview;
        String airDate;
        String rating;
        String movieImage;
        Integer durationSecs;
        String duration;
        // bit n is set once element n has been decoded
        int mask;
        if(sequential) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            name = (String) composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null);
            overview = (String) composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
            airDate = (String) composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
            rating = (String) composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
            movieImage = (String) composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
            durationSecs = (Integer) composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, null);
            duration = (String) composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null);
            // 127 is 0x7F, all seven low bits, because every element was read.
            mask = 127;
        }
        else {
            // Every local starts null and every mask bit starts clear, and elements the input
            // never names keep both; input holding only name and duration gives mask 1 | 0x40 =
            // 65.
            boolean notDone = true;
            mask = 0;
            duration = null;
            overview = null;
            airDate = null;
            rating = null;
            movieImage = null;
            durationSecs = null;
            while(notDone) {
                // Yields the descriptor index of the next element found, or -1 once the structure
                // has no more elements.
                int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case -1: {
                        notDone = false;
                        break;
                    }
                    case 0: {
                        // The current value goes in as the previous value, but the local is still
                        // replaced by what the call returns; if the key repeats, its bit simply
                        // stays set.
                        name = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, name);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        overview = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, overview);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        airDate = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, airDate);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        rating = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, rating);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        movieImage = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, movieImage);
                        mask |= 16;
                        break;
                    }
                    case 5: {
                        durationSecs = (Integer) composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, durationSecs);
                        mask |= 0x20;
                        break;
                    }
                    case 6: {
                        duration = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, duration);
                        mask |= 0x40;
                        break;
                    }
                    default: {
                        // Any index outside -1 to 6 goes to a_2.b, after which the method returns
                        // null.
                        androidx.media3.extractor.text.a_2.b(index);
                        return null;
                    }
                }
            }
        }

        // Reached on both paths, once all elements have been consumed and before the object is
        // built.
        composite.endStructure(descriptor);
        // The constructor takes the presence mask first, then the seven values in descriptor
        // order.
        return new XtreamEpisodeInfo(mask, name, overview, airDate, rating, movieImage, durationSecs, duration);
    }

    @Override  // SerializationStrategy
    public SerialDescriptor getDescriptor() {
        return XtreamEpisodeInfoSerializer.descriptor;
    }

    /**
     * Writes the seven fields in index order, each emitted when output.b(serialDesc) is true or
     * the field is non-null, so with b false an all-null object yields an empty structure.
     */
    @Override  // SerializationStrategy
    public void serialize(Encoder encoder, Object obj) {
        XtreamEpisodeInfo value = (XtreamEpisodeInfo)obj;
        XtreamEpisodeInfo self = value;
        SerialDescriptor serialDesc = XtreamEpisodeInfoSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Example: with output.b false and only rating and durationSecs set, elements 3 and 5 are
        // written and the other five are skipped.
        if(output.b(serialDesc) || (self.name) != null) {
            output.k(serialDesc, 0, StringSerializer.INSTANCE, self.name);
        }
        if(output.b(serialDesc) || (self.overview) != null) {
            output.k(serialDesc, 1, StringSerializer.INSTANCE, self.overview);
        }
        if(output.b(serialDesc) || (self.airDate) != null) {
            output.k(serialDesc, 2, StringSerializer.INSTANCE, self.airDate);
        }
        if(output.b(serialDesc) || (self.rating) != null) {
            output.k(serialDesc, 3, StringSerializer.INSTANCE, self.rating);
        }
        if(output.b(serialDesc) || (self.movieImage) != null) {
            output.k(serialDesc, 4, StringSerializer.INSTANCE, self.movieImage);
        }
        if(output.b(serialDesc) || (self.durationSecs) != null) {
            output.k(serialDesc, 5, IntSerializer.INSTANCE, self.durationSecs);
        }
        if(output.b(serialDesc) || (self.duration) != null) {
            output.k(serialDesc, 6, StringSerializer.INSTANCE, self.duration);
        }

        output.endStructure(serialDesc);
    }

    @Override  // GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
