/*
 * A kotlinx.serialization serializer for XtreamSeriesInfo with three elements in this order:
 * seasons, info and episodes. Seasons and episodes are optional and info is required. The
 * serializers for seasons and episodes come from slots 0 and 2 of XtreamSeriesInfo.lazies, and
 * info uses XtreamSeriesDetailSerializer. deserialize reads the elements either in one fixed pass
 * or by index, and passes a bit mask of what it read to the XtreamSeriesInfo constructor;
 * serialize writes the elements in the same order.
 */
package xtream;

import java.util.List;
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

public final class XtreamSeriesInfoSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so INSTANCE is already set when the descriptor is built
     * with it.
     */
    public static final XtreamSeriesInfoSerializer INSTANCE = new XtreamSeriesInfoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.parser.xtream.XtreamSeriesInfo", INSTANCE, 3);
        // The boolean marks an element as optional, which leaves info as the only required
        // element.
        serialDescriptor.addElement("seasons", true);
        serialDescriptor.addElement("info", false);
        serialDescriptor.addElement("episodes", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazies = XtreamSeriesInfo.lazies;
        KSerializer seasonsSerializer = ((KSerializer)lazies[0].getValue());
        KSerializer episodesSerializer = ((KSerializer)lazies[2].getValue());
        // Array order must match the descriptor indices 0, 1 and 2; the two list and map
        // serializers are wrapped by h6.a_2.y, and the info serializer is used as it is.
        return new KSerializer[]{h6.a_2.y(seasonsSerializer), XtreamSeriesDetailSerializer.INSTANCE, h6.a_2.y(episodesSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        List seasons = null;
        Map episodes = null;
        SerialDescriptor serialDescriptor = XtreamSeriesInfoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazies = XtreamSeriesInfo.lazies;
        // keeps reading while non-zero, afterwards holds the mask of decoded elements
        int flags = 1;
        boolean sequential = compositeDecoder.decodeSequentially();
        XtreamInfo info = null;
        // The sequential path reads all three elements in index order and sets the mask to 7, the
        // bits 1, 2 and 4 together.
        if(sequential) {
            seasons = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, ((DeserializationStrategy)lazies[0].getValue()), null);
            info = (XtreamInfo)compositeDecoder.decodeSerializableElement(serialDescriptor, 1, XtreamSeriesDetailSerializer.INSTANCE, null);
            episodes = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, ((DeserializationStrategy)lazies[2].getValue()), null);
            flags = 7;
        }
        else {
            int mask = 0;
            while(flags != 0) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if(index == -1) {
                    flags = 0;
                }
                else if(index == 0) {
                    // If an index repeats, the earlier decoded value is passed in as the previous
                    // value for that element.
                    seasons = (List)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, ((DeserializationStrategy)lazies[0].getValue()), seasons);
                    // Each element sets its own bit: seasons 1, info 2, episodes 4; for example,
                    // input holding only info and episodes gives mask 6.
                    mask |= 1;
                }
                else if(index == 1) {
                    info = (XtreamInfo)compositeDecoder.decodeSerializableElement(serialDescriptor, 1, XtreamSeriesDetailSerializer.INSTANCE, info);
                    mask |= 2;
                }
                else {
                    // An index outside 0 to 2 is passed to androidx.media3.extractor.text.a_2.b,
                    // and the method then returns null.
                    if(index != 2) {
                        androidx.media3.extractor.text.a_2.b(index);
                        return null;
                    }
                    episodes = (Map)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, ((DeserializationStrategy)lazies[2].getValue()), episodes);
                    mask |= 4;
                }
            }
            flags = mask;
        }
        compositeDecoder.endStructure(serialDescriptor);
        // flags reaches the constructor as the read mask, which is 7 on the sequential path.
        return new XtreamSeriesInfo(flags, seasons, info, episodes);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return XtreamSeriesInfoSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        XtreamSeriesInfo seriesInfo = (XtreamSeriesInfo)value;
        seriesInfo.getClass();
        List seasons = seriesInfo.seasons;
        SerialDescriptor serialDescriptor = XtreamSeriesInfoSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazies = XtreamSeriesInfo.lazies;
        // seasons is written when compositeEncoder.b(descriptor) returns true or seasons is
        // non-null, so a null seasons can be left out of the output.
        if(compositeEncoder.b(serialDescriptor) || seasons != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, ((KSerializer)lazies[0].getValue()), seasons);
        }
        XtreamSeriesDetailSerializer infoSerializer = XtreamSeriesDetailSerializer.INSTANCE;
        XtreamInfo info = seriesInfo.info;
        ((rf.d0_2)compositeEncoder).v(serialDescriptor, 1, infoSerializer, info);
        Map episodes = seriesInfo.episodes;
        // episodes follows the same rule as seasons: it is written when b returns true or the map
        // is non-null.
        if(compositeEncoder.b(serialDescriptor) || episodes != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, ((KSerializer)lazies[2].getValue()), episodes);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Returns the shared pf.a1_2.b array instead of building a new one.
        return pf.a1_2.b;
    }
}
