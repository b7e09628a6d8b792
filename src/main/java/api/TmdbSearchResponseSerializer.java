/*
 * Converts TmdbSearchResponse values to and from a four-element structure: page, a results list,
 * total_pages and total_results, all required. The list serializer comes lazily from
 * TmdbSearchResponse.serializers at slot 1, the slot matching its element index. serialize,
 * deserialize and childSerializers all use that same lazy lookup. The single instance and its
 * descriptor are built in the static block. Decoding builds a four-bit mask of received elements,
 * which is passed to the constructor.
 */
package api;

import java.util.List;
import kd.Lazy;
import lf.DeserializationStrategy;
import lf.KSerializer;
import nf.SerialDescriptor;
import of.CompositeDecoder;
import of.CompositeEncoder;
import of.Decoder;
import of.Encoder;
import pf.GeneratedSerializer;
import pf.IntSerializer;
import pf.PluginGeneratedSerialDescriptor;

public final class TmdbSearchResponseSerializer implements GeneratedSerializer {
    public static final TmdbSearchResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object value) {
        final TmdbSearchResponse value2;
        final CompositeEncoder beginStructure;
        final SerialDescriptor descriptor;
        final Lazy[] serializers;
        final int page;
        value2 = (TmdbSearchResponse)value;
        // Throws NullPointerException here if value is null, before any structure is opened.
        value2.getClass();
        beginStructure = encoder.beginStructure(descriptor = TmdbSearchResponseSerializer.descriptor);
        serializers = TmdbSearchResponse.serializers;
        page = value2.page;
        final rf.d0_2 composite = (rf.d0_2)beginStructure;
        composite.t(0, page, descriptor);
        // results goes through the lazily obtained list serializer, which getValue() resolves on
        // first use.
        composite.v(descriptor, 1, (KSerializer)serializers[1].getValue(), value2.results);
        // totalPages and totalResults are read straight from the value at write time, at indices 2
        // and 3.
        composite.t(2, value2.totalPages, descriptor);
        composite.t(3, value2.totalResults, descriptor);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final SerialDescriptor descriptor;
        final CompositeDecoder beginStructure;
        final Lazy[] serializers;
        int i;
        int elementIndex;
        int page;
        List results;
        int totalPages;
        int totalResults;
        int seen1;
        descriptor = TmdbSearchResponseSerializer.descriptor;
        beginStructure = decoder.beginStructure(descriptor);
        serializers = TmdbSearchResponse.serializers;
        if (beginStructure.decodeSequentially()) {
            page = beginStructure.decodeIntElement(descriptor, 0);
            // results uses decodeSerializableElement rather than the nullable form, since this
            // element is not nullable.
            results = (List) beginStructure.decodeSerializableElement(descriptor, 1, (DeserializationStrategy) serializers[1].getValue(), null);
            totalPages = beginStructure.decodeIntElement(descriptor, 2);
            totalResults = beginStructure.decodeIntElement(descriptor, 3);
            // All four bits are set: 15 = 1 | 2 | 4 | 8.
            seen1 = 15;
        } else {
            i = 1;
            // These defaults apply only in the indexed path: a missing int stays 0 and missing
            // results stay null.
            page = 0;
            totalPages = 0;
            seen1 = 0;
            results = null;
            totalResults = 0;
            while (i != 0) {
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
                    case 3: {
                        totalResults = beginStructure.decodeIntElement(descriptor, 3);
                        seen1 |= 8;
                        break;
                    }
                    case 2: {
                        totalPages = beginStructure.decodeIntElement(descriptor, 2);
                        seen1 |= 4;
                        break;
                    }
                    case 1: {
                        // The list decoded so far is passed as the previous value in case the
                        // element repeats.
                        results = (List) beginStructure.decodeSerializableElement(descriptor, 1, (DeserializationStrategy) serializers[1].getValue(), results);
                        seen1 |= 2;
                        break;
                    }
                    case 0: {
                        page = beginStructure.decodeIntElement(descriptor, 0);
                        seen1 |= 1;
                        break;
                    }
                }
            }
        }
        beginStructure.endStructure(descriptor);
        // Example: input with page and results only gives seen1 = 1 | 2 = 3, with both totals left
        // at 0.
        return new TmdbSearchResponse(seen1, page, results, totalPages, totalResults);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final Lazy[] serializers = TmdbSearchResponse.serializers;
        final IntSerializer instance = IntSerializer.INSTANCE;
        // Order matches the descriptor: int, list, int, int.
        return new KSerializer[] { instance, (KSerializer) serializers[1].getValue(), instance, instance };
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
        final TmdbSearchResponseSerializer instance = new TmdbSearchResponseSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.TmdbSearchResponse", instance, 4);
        serialDescriptor.addElement("page", false);
        serialDescriptor.addElement("results", false);
        // These element names are snake_case, while the Java fields are totalPages and
        // totalResults.
        serialDescriptor.addElement("total_pages", false);
        serialDescriptor.addElement("total_results", false);
        descriptor = serialDescriptor;
        INSTANCE = instance;
    }
}
