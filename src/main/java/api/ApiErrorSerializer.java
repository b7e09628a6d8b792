/*
 * Converts ApiError values to and from a two-element structure, with code at index 0 and message
 * at index 1. One shared instance is built in the static block. The descriptor set up there fixes
 * the element names and their order. serialize, deserialize and childSerializers all rely on the
 * same indices, so they must change together. Decoding records which elements arrived in a
 * bitmask, which goes to the ApiError constructor along with the values.
 */
package api;

import lf.KSerializer;
import nf.SerialDescriptor;
import of.CompositeDecoder;
import of.CompositeEncoder;
import of.Decoder;
import of.Encoder;
import pf.GeneratedSerializer;
import pf.PluginGeneratedSerialDescriptor;
import pf.StringSerializer;

public final class ApiErrorSerializer implements GeneratedSerializer {
    public static final ApiErrorSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object value) {
        final ApiError value2;
        final CompositeEncoder beginStructure;
        final SerialDescriptor descriptor;
        final String message;
        final String code;
        value2 = (ApiError)value;
        // Throws NullPointerException here if value is null, before any structure is opened.
        value2.getClass();
        beginStructure = encoder.beginStructure(descriptor = ApiErrorSerializer.descriptor);
        message = value2.message;
        code = value2.code;
        // Code is written before message so the writes follow descriptor indices 0 and 1.
        final rf.d0_2 composite = (rf.d0_2)beginStructure;
        composite.w(descriptor, 0, code);
        composite.w(descriptor, 1, message);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int elementIndex;
        String message2;
        final SerialDescriptor descriptor;
        final CompositeDecoder beginStructure;
        String code;
        int seen1;
        int i;
        descriptor = ApiErrorSerializer.descriptor;
        beginStructure = decoder.beginStructure(descriptor);
        elementIndex = 0;
        seen1 = 0;
        code = null;
        message2 = code;
        // In sequential mode each element is read directly by index with no index lookups, so both
        // bits are set at once: 1 | 2 = 3.
        if (beginStructure.decodeSequentially()) {
            code = beginStructure.decodeStringElement(descriptor, 0);
            message2 = beginStructure.decodeStringElement(descriptor, 1);
            seen1 = 3;
        }
        else {
            i = 1;
            // Reads indices until decodeElementIndex returns -1, and each arrival ORs in its bit.
            // Input carrying only code therefore leaves seen1 = 1 and message2 null.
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
                    case 1: {
                        message2 = beginStructure.decodeStringElement(descriptor, 1);
                        seen1 |= 2;
                        break;
                    }
                    case 0: {
                        code = beginStructure.decodeStringElement(descriptor, 0);
                        seen1 |= 1;
                        break;
                    }
                }
            }
        }
        // endStructure must come after the loop so the decoder finishes the object before the
        // result is built.
        beginStructure.endStructure(descriptor);
        return new ApiError(seen1, code, message2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One StringSerializer per element, in descriptor order.
        final StringSerializer instance = StringSerializer.INSTANCE;
        return new KSerializer[] { instance, instance };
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
        final ApiErrorSerializer instance = new ApiErrorSerializer();
        // The instance must exist before the descriptor because the descriptor is given it; the 2
        // is the element count.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.ApiError", instance, 2);
        // false marks both elements as required.
        serialDescriptor.addElement("code", false);
        serialDescriptor.addElement("message", false);
        descriptor = serialDescriptor;
        INSTANCE = instance;
    }
}
