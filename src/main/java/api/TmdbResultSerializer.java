/*
 * Converts TmdbResult values to and from a nine-element structure: a required int id at index 0
 * and eight optional nullable fields. Seven of those are strings, and voteAverage at index 7 is a
 * Float. The descriptor built in the static block uses snake_case names such as poster_path and
 * vote_average, while the Java fields use camelCase, and the indices tie the two together.
 * serialize writes each nullable field only when it is set or composite.b(descriptor2) allows it.
 * deserialize fills a nine-bit mask of received elements, which goes to the constructor.
 */
package api;

import lf.KSerializer;
import nf.SerialDescriptor;
import of.CompositeDecoder;
import of.CompositeEncoder;
import of.Decoder;
import of.Encoder;
import pf.FloatSerializer;
import pf.GeneratedSerializer;
import pf.IntSerializer;
import pf.PluginGeneratedSerialDescriptor;
import pf.StringSerializer;

public final class TmdbResultSerializer implements GeneratedSerializer {
    public static final TmdbResultSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object value) {
        final TmdbResult value2;
        final CompositeEncoder beginStructure;
        final SerialDescriptor descriptor2;
        final int id;
        final String overview;
        final Float voteAverage;
        final String firstAirDate;
        final String releaseDate;
        final String backdropPath;
        final String posterPath;
        final String name;
        final String title;
        value2 = (TmdbResult)value;
        // Throws NullPointerException here if value is null, before any structure is opened.
        value2.getClass();
        beginStructure = encoder.beginStructure(descriptor2 = TmdbResultSerializer.descriptor);
        // The order in which fields are read here does not matter; only the index passed at each
        // write does.
        id = value2.id;
        overview = value2.overview;
        voteAverage = value2.voteAverage;
        firstAirDate = value2.firstAirDate;
        releaseDate = value2.releaseDate;
        backdropPath = value2.backdropPath;
        posterPath = value2.posterPath;
        name = value2.name;
        title = value2.title;
        final rf.d0_2 composite = (rf.d0_2)beginStructure;
        // id is always written; it is the one required element.
        composite.t(0, id, descriptor2);
        // From here on, each nullable element is skipped when null unless composite.b(descriptor2)
        // returns true. A result with only id and title set therefore writes indices 0 and 1.
        if (composite.b(descriptor2) || title != null) {
            composite.k(descriptor2, 1, StringSerializer.INSTANCE, title);
        }
        if (composite.b(descriptor2) || name != null) {
            composite.k(descriptor2, 2, StringSerializer.INSTANCE, name);
        }
        if (composite.b(descriptor2) || posterPath != null) {
            composite.k(descriptor2, 3, StringSerializer.INSTANCE, posterPath);
        }
        if (composite.b(descriptor2) || backdropPath != null) {
            composite.k(descriptor2, 4, StringSerializer.INSTANCE, backdropPath);
        }
        if (composite.b(descriptor2) || releaseDate != null) {
            composite.k(descriptor2, 5, StringSerializer.INSTANCE, releaseDate);
        }
        if (composite.b(descriptor2) || firstAirDate != null) {
            composite.k(descriptor2, 6, StringSerializer.INSTANCE, firstAirDate);
        }
        if (composite.b(descriptor2) || voteAverage != null) {
            // voteAverage uses FloatSerializer; every other optional element is a string.
            composite.k(descriptor2, 7, FloatSerializer.INSTANCE, voteAverage);
        }
        if (composite.b(descriptor2) || overview != null) {
            composite.k(descriptor2, 8, StringSerializer.INSTANCE, overview);
        }
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String posterPath2;
        int seen1;
        String backdropPath2;
        String releaseDate2;
        String firstAirDate2;
        Float voteAverage2;
        String overview2;
        // title2 and name2 are held as Object and cast back to String when the result is built.
        Object title2;
        Object name2;
        final SerialDescriptor descriptor;
        final CompositeDecoder beginStructure;
        int id;
        int elementIndex;
        descriptor = TmdbResultSerializer.descriptor;
        beginStructure = decoder.beginStructure(descriptor);
        seen1 = 0;
        posterPath2 = null;
        backdropPath2 = null;
        releaseDate2 = null;
        firstAirDate2 = null;
        voteAverage2 = null;
        overview2 = null;
        title2 = null;
        name2 = null;
        // id defaults to 0 when index 0 is missing, and its bit (1) is left clear.
        id = 0;
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeIntElement(descriptor, 0);
            title2 = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
            name2 = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
            posterPath2 = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
            backdropPath2 = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
            releaseDate2 = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, null);
            firstAirDate2 = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, null);
            voteAverage2 = beginStructure.decodeNullableSerializableElement(descriptor, 7, FloatSerializer.INSTANCE, null);
            overview2 = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, null);
            // Nine bits are set: 511 = 2^9 - 1.
            seen1 = 511;
        } else {
            int i = 1;
            while (i != 0) {
                // Each case ORs in 1 shifted left by its index; for example, index 7 adds 128 and
                // index 8 adds 256.
                elementIndex = beginStructure.decodeElementIndex(descriptor);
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
                    case 8: {
                        // The value decoded so far is passed as the previous value in case the
                        // element repeats.
                        overview2 = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, overview2);
                        seen1 |= 256;
                        break;
                    }
                    case 7: {
                        voteAverage2 = beginStructure.decodeNullableSerializableElement(descriptor, 7, FloatSerializer.INSTANCE, voteAverage2);
                        seen1 |= 128;
                        break;
                    }
                    case 6: {
                        firstAirDate2 = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, firstAirDate2);
                        seen1 |= 64;
                        break;
                    }
                    case 5: {
                        releaseDate2 = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, releaseDate2);
                        seen1 |= 32;
                        break;
                    }
                    case 4: {
                        backdropPath2 = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, backdropPath2);
                        seen1 |= 16;
                        break;
                    }
                    case 3: {
                        posterPath2 = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, posterPath2);
                        seen1 |= 8;
                        break;
                    }
                    case 2: {
                        name2 = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, name2);
                        seen1 |= 4;
                        break;
                    }
                    case 1: {
                        title2 = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, title2);
                        seen1 |= 2;
                        break;
                    }
                    case 0: {
                        // This case has no break; as the last label it simply leaves the switch.
                        id = beginStructure.decodeIntElement(descriptor, 0);
                        seen1 |= 1;
                    }
                }
            }
        }
        beginStructure.endStructure(descriptor);
        // Example: input with id, title and vote_average gives seen1 = 1 | 2 | 128 = 131, with the
        // other six fields null.
        return new TmdbResult(seen1, id, (String)title2, (String)name2, posterPath2, backdropPath2, releaseDate2, firstAirDate2, voteAverage2, overview2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer instance = StringSerializer.INSTANCE;
        // Order must match the descriptor: the int comes first, then the eight optional element
        // serializers passed through h6.a_2.y, with FloatSerializer at index 7.
        return new KSerializer[] { IntSerializer.INSTANCE, h6.a_2.y(instance), h6.a_2.y(instance), h6.a_2.y(instance), h6.a_2.y(instance), h6.a_2.y(instance), h6.a_2.y(instance), h6.a_2.y(FloatSerializer.INSTANCE), h6.a_2.y(instance) };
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
        final TmdbResultSerializer instance = new TmdbResultSerializer();
        // The instance comes first because the descriptor is built around it; 9 is the element
        // count.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.TmdbResult", instance, 9);
        serialDescriptor.addElement("id", false);
        // Every element after id is marked optional (true).
        serialDescriptor.addElement("title", true);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("poster_path", true);
        serialDescriptor.addElement("backdrop_path", true);
        serialDescriptor.addElement("release_date", true);
        serialDescriptor.addElement("first_air_date", true);
        serialDescriptor.addElement("vote_average", true);
        serialDescriptor.addElement("overview", true);
        descriptor = serialDescriptor;
        INSTANCE = instance;
    }
}
