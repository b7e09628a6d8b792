/*
 * Converts PremiumInfo to and from a structured encoder or decoder as two string elements,
 * activatedAt at 0 and plan at 1, read and written with the plain string element calls. Decoding
 * tracks which elements were read in a two-bit mask passed to the PremiumInfo constructor.
 * Encoding writes both strings every time, with no null check.
 */
package api;

public final class PremiumInfoSerializer implements pf.d0_2 {
    /**
     * Declared before the static block so the descriptor is built with this instance rather than
     * null, since static initializers run top to bottom.
     */
    public static final PremiumInfoSerializer instance = new PremiumInfoSerializer();
    private static final nf.e_2 descriptor;

    static {
        // The count 2 matches the two names that follow, and their order fixes indices 0 and 1.
        pf.c1_2 nameTable = new pf.c1_2("com.m3u.data.api.PremiumInfo", instance, 2);
        nameTable.j("activatedAt", false);
        nameTable.j("plan", false);
        descriptor = nameTable;
    }

    @Override
    public final lf.c_2[] childSerializers() {
        lf.c_2[] serializers = new lf.c_2[2];
        // Both slots hold the same pf.o1_2.a serializer, in index order.
        serializers[1] = serializers[0] = pf.o1_2.a;
        return serializers;
    }

    @Override
    public final Object deserialize(of.d_2 decoder) {
        nf.e_2 serialDescriptor = descriptor;
        of.b_2 compositeDecoder = decoder.beginStructure(serialDescriptor);
        String activatedAt;
        String plan;
        // bit mask of the elements that were present
        int mask;
        // Sequential reading takes both strings by index, so both bits are set: mask 3.
        if (compositeDecoder.decodeSequentially()) {
            activatedAt = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            plan = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            mask = 3;
        } else {
            activatedAt = null;
            plan = null;
            int reading = 1;
            mask = 0;
            // Elements can arrive in any order. A body with only plan gives mask 2, and
            // activatedAt stays null.
            while (reading != 0) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex == 1) {
                            plan = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                            continue;
                        }
                        // Any index other than -1, 0 or 1 goes to a_2.b, and deserialize returns
                        // null.
                        androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                        return null;
                    }
                    activatedAt = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                    continue;
                }
                reading = 0;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new PremiumInfo(mask, activatedAt, plan);
    }

    @Override
    public final nf.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(of.e_2 encoder, Object object) {
        PremiumInfo premiumInfo = (PremiumInfo) object;
        nf.e_2 serialDescriptor = descriptor;
        of.c_2 compositeEncoder = encoder.beginStructure(serialDescriptor);
        String activatedAt = premiumInfo.activatedAt;
        rf.d0_2 elementEncoder = (rf.d0_2) compositeEncoder;
        // Both strings are written unconditionally, in index order, so neither is skipped when
        // null.
        elementEncoder.w(serialDescriptor, 0, activatedAt);
        elementEncoder.w(serialDescriptor, 1, premiumInfo.plan);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final lf.c_2[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
