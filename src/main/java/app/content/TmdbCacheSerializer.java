/*
 * kotlinx.serialization serializer for TmdbCache with 13 elements: the static block builds the
 * descriptor, childSerializers lists one serializer per element index, deserialize reads elements
 * into locals and hands them to the TmdbCache constructor, and serialize leaves element writing to
 * TmdbCache.write$Self$data_release. Every method reaches elements by index through the same
 * descriptor, so the element order in the static block, the serializer array and both decode paths
 * must stay in step.
 */
package app.content;

import com.m3u.data.database.model.TmdbCache;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TmdbCacheSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final TmdbCacheSerializer INSTANCE;

    static {

        // INSTANCE is created first because the descriptor constructor takes it as its owning
        // serializer; swapping these lines would pass null.
        INSTANCE = new TmdbCacheSerializer();
        PluginGeneratedSerialDescriptor tmdbCache = new PluginGeneratedSerialDescriptor("com.m3u.data.database.model.TmdbCache", INSTANCE, 13);
        // The second argument of addElement marks an element optional; channelId, tmdbId,
        // contentType and responseJson are the only required ones.
        tmdbCache.addElement("id", true);
        tmdbCache.addElement("channelId", false);
        tmdbCache.addElement("tmdbId", false);
        tmdbCache.addElement("contentType", false);
        tmdbCache.addElement("responseJson", false);
        tmdbCache.addElement("posterUrl", true);
        tmdbCache.addElement("backdropUrl", true);
        tmdbCache.addElement("voteAverage", true);
        tmdbCache.addElement("year", true);
        tmdbCache.addElement("genres", true);
        tmdbCache.addElement("overview", true);
        tmdbCache.addElement("lastUpdated", true);
        tmdbCache.addElement("fetchPriority", true);
        descriptor = tmdbCache;
    }

    @Override
    public KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullablePosterUrl = h6.a_2.y(stringSerializer);
        KSerializer nullableBackdropUrl = h6.a_2.y(stringSerializer);
        KSerializer nullableYear = h6.a_2.y(intSerializer);
        KSerializer nullableOverview = h6.a_2.y(stringSerializer);

        // Slot i must hold the serializer for descriptor element i: id and lastUpdated use Long,
        // channelId, tmdbId and fetchPriority Int, voteAverage Float, contentType, responseJson
        // and genres String.
        KSerializer[] serializers = new KSerializer[13];
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        serializers[0] = longSerializer;
        serializers[1] = intSerializer;
        serializers[2] = intSerializer;
        serializers[3] = stringSerializer;
        serializers[4] = stringSerializer;
        // The wrapped serializers sit at indexes 5, 6, 8 and 10, the same elements deserialize
        // reads through decodeNullableSerializableElement.
        serializers[5] = nullablePosterUrl;
        serializers[6] = nullableBackdropUrl;
        serializers[7] = FloatSerializer.INSTANCE;
        serializers[8] = nullableYear;
        serializers[9] = stringSerializer;
        serializers[10] = nullableOverview;
        serializers[11] = longSerializer;
        serializers[12] = intSerializer;
        return serializers;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Bit i of mask is set once element i has been read, so id sets 1, channelId 2 and
        // fetchPriority 4096.
        int mask;
        int fetchPriority;
        long lastUpdated;
        long id;
        int tmdbId;
        int channelId;
        String genres;
        float voteAverage;
        String overview;
        String backdropUrl;
        String posterUrl;
        String responseJson;
        String contentType;
        Integer year;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // When the format reports sequential decoding, all 13 elements are read in index order
        // with no index lookups, and the nullable ones start from a null previous value.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeLongElement(serialDescriptor, 0);
            channelId = compositeDecoder.decodeIntElement(serialDescriptor, 1);
            tmdbId = compositeDecoder.decodeIntElement(serialDescriptor, 2);
            contentType = compositeDecoder.decodeStringElement(serialDescriptor, 3);
            responseJson = compositeDecoder.decodeStringElement(serialDescriptor, 4);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            posterUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null);
            backdropUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, null);
            voteAverage = compositeDecoder.decodeFloatElement(serialDescriptor, 7);
            // year comes back as a nullable Integer, unlike voteAverage, which is a primitive
            // float.
            year = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, null);
            genres = compositeDecoder.decodeStringElement(serialDescriptor, 9);
            overview = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, stringSerializer, null);
            lastUpdated = compositeDecoder.decodeLongElement(serialDescriptor, 11);
            fetchPriority = compositeDecoder.decodeIntElement(serialDescriptor, 12);
            // All 13 bits set, 2^13 - 1 = 8191, since every element was read.
            mask = 8191;
        } else {
            // Locals start at zero or null; an element absent from the input keeps that value and
            // leaves its mask bit clear.
            boolean reading = true;
            mask = 0;
            id = 0L;
            channelId = 0;
            tmdbId = 0;
            contentType = null;
            responseJson = null;
            posterUrl = null;
            backdropUrl = null;
            voteAverage = 0.0f;
            year = null;
            genres = null;
            overview = null;
            lastUpdated = 0L;
            fetchPriority = 0;
            while (reading) {
                // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) once no elements
                // remain, which ends the loop; indexes may arrive in any order, and a repeated
                // index overwrites the earlier local.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeLongElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        channelId = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        tmdbId = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        contentType = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        responseJson = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                        mask |= 16;
                        break;
                    case 5:
                        // The value read so far goes in as the previous value, where the
                        // sequential path passes null.
                        posterUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, posterUrl);
                        mask |= 32;
                        break;
                    case 6:
                        backdropUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, backdropUrl);
                        mask |= 64;
                        break;
                    case 7:
                        voteAverage = compositeDecoder.decodeFloatElement(serialDescriptor, 7);
                        mask |= 128;
                        break;
                    case 8:
                        year = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, year);
                        mask |= 256;
                        break;
                    case 9:
                        genres = compositeDecoder.decodeStringElement(serialDescriptor, 9);
                        mask |= 512;
                        break;
                    case 10:
                        overview = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, overview);
                        mask |= 1024;
                        break;
                    case 11:
                        lastUpdated = compositeDecoder.decodeLongElement(serialDescriptor, 11);
                        mask |= 2048;
                        break;
                    case 12:
                        fetchPriority = compositeDecoder.decodeIntElement(serialDescriptor, 12);
                        mask |= 4096;
                        break;
                    default:
                        // An index outside 0 to 12 reaches neither endStructure nor the
                        // constructor; the method returns null after this call.
                        androidx.media3.extractor.text.a_2.b(index);
                        return null;
                }
            }
        }
        // Runs only after the elements are consumed, on both paths.
        compositeDecoder.endStructure(serialDescriptor);
        // mask goes first so the constructor receives which elements were read; the trailing null
        // fills the last constructor parameter.
        return new TmdbCache(mask, id, channelId, tmdbId, contentType, responseJson, posterUrl, backdropUrl, voteAverage, year, genres, overview, lastUpdated, fetchPriority, null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // The same descriptor built once in the static block serves every call.
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value is cast to TmdbCache, so any other type fails with ClassCastException before
        // the structure begins.
        TmdbCache tmdbCache = (TmdbCache) value;

        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Element writing is left to TmdbCache itself, between beginStructure and endStructure on
        // the same descriptor.
        TmdbCache.write$Self$data_release(tmdbCache, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
