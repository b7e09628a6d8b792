/*
 * Converts PairingTokenResponse values to and from a three-element structure: token at index 0,
 * expiresIn as an int at index 1 and webUrl at index 2. A single instance and its descriptor are
 * built once in the static block. Every method addresses elements by those indices, so the
 * descriptor order and the code must stay in step. Decoding tracks received elements in a bitmask
 * that is passed on to the constructor.
 */
package api;

import lf.KSerializer;
import nf.SerialDescriptor;
import of.CompositeDecoder;
import of.CompositeEncoder;
import of.Decoder;
import of.Encoder;
import pf.GeneratedSerializer;
import pf.IntSerializer;
import pf.PluginGeneratedSerialDescriptor;
import pf.StringSerializer;

public final class PairingTokenResponseSerializer implements GeneratedSerializer {
    public static final PairingTokenResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object value) {
        final PairingTokenResponse value2;
        final CompositeEncoder beginStructure;
        final SerialDescriptor descriptor2;
        final int expiresIn;
        final String token;
        final String webUrl;
        value2 = (PairingTokenResponse)value;
        // Throws NullPointerException here if value is null, before any structure is opened.
        value2.getClass();
        beginStructure = encoder.beginStructure(descriptor2 = PairingTokenResponseSerializer.descriptor);
        expiresIn = value2.expiresIn;
        token = value2.token;
        webUrl = value2.webUrl;
        final rf.d0_2 composite = (rf.d0_2)beginStructure;
        // Elements go out in index order; expiresIn is the only int element.
        composite.w(descriptor2, 0, token);
        composite.t(1, expiresIn, descriptor2);
        composite.w(descriptor2, 2, webUrl);
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String token2;
        int i;
        int elementIndex;
        String webUrl2;
        final SerialDescriptor descriptor;
        final CompositeDecoder beginStructure;
        int expiresIn;
        int seen1;
        descriptor = PairingTokenResponseSerializer.descriptor;
        beginStructure = decoder.beginStructure(descriptor);
        elementIndex = 0;
        // expiresIn starts at 0 so it has a value even if index 1 never arrives; its bit (2) then
        // stays clear.
        expiresIn = 0;
        seen1 = 0;
        webUrl2 = null;
        token2 = null;
        if (beginStructure.decodeSequentially()) {
            token2 = beginStructure.decodeStringElement(descriptor, 0);
            expiresIn = beginStructure.decodeIntElement(descriptor, 1);
            webUrl2 = beginStructure.decodeStringElement(descriptor, 2);
            // All three bits are set at once: 1 | 2 | 4 = 7.
            seen1 = 7;
        } else {
            i = 1;
            // Elements may come in any order. For example, webUrl then token sets 4 and then 1,
            // giving seen1 = 5 with expiresIn left at 0.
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
                    case 2: {
                        webUrl2 = beginStructure.decodeStringElement(descriptor, 2);
                        seen1 |= 4;
                        break;
                    }
                    case 1: {
                        expiresIn = beginStructure.decodeIntElement(descriptor, 1);
                        seen1 |= 2;
                        break;
                    }
                    case 0: {
                        token2 = beginStructure.decodeStringElement(descriptor, 0);
                        seen1 |= 1;
                        break;
                    }
                }
            }
        }
        beginStructure.endStructure(descriptor);
        // seen1 goes to the constructor ahead of the values. Their order here differs from
        // descriptor order, with expiresIn placed before token.
        return new PairingTokenResponse(seen1, expiresIn, token2, webUrl2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor: string, int, string.
        return new KSerializer[] { StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE };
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
        final PairingTokenResponseSerializer instance = new PairingTokenResponseSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.m3u.data.api.PairingTokenResponse", instance, 3);
        // All three elements are marked required (false).
        serialDescriptor.addElement("token", false);
        serialDescriptor.addElement("expiresIn", false);
        serialDescriptor.addElement("webUrl", false);
        descriptor = serialDescriptor;
        INSTANCE = instance;
    }
}
