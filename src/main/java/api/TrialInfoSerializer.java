/*
 * Converts TrialInfo to and from a structured encoder or decoder as two elements: endsAt, a string
 * at 0, and remainingDays, an int at 1. Decoding either reads both in order or loops over the
 * reported indices, recording each one read in a mask given to the TrialInfo constructor. Encoding
 * always writes both values.
 */
package api;

public final class TrialInfoSerializer implements pf.d0_2 {
    /**
     * Must precede the static block so the descriptor receives this instance and not null.
     */
    public static final TrialInfoSerializer instance = new TrialInfoSerializer();
    private static final nf.e_2 descriptor;

    static {
        pf.c1_2 nameTable = new pf.c1_2("com.m3u.data.api.TrialInfo", instance, 2);
        nameTable.j("endsAt", false);
        nameTable.j("remainingDays", false);
        descriptor = nameTable;
    }

    @Override
    public final lf.c_2[] childSerializers() {
        // Slot order matches the element indices: pf.o1_2.a for endsAt and pf.l0_2.a for
        // remainingDays.
        return new lf.c_2[]{pf.o1_2.a, pf.l0_2.a};
    }

    @Override
    public final Object deserialize(of.d_2 decoder) {
        nf.e_2 serialDescriptor = descriptor;
        of.b_2 compositeDecoder = decoder.beginStructure(serialDescriptor);
        String endsAt;
        int remainingDays;
        // bit mask of the elements that were present
        int mask;
        if (compositeDecoder.decodeSequentially()) {
            endsAt = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            remainingDays = compositeDecoder.decodeIntElement(serialDescriptor, 1);
            // Both elements are read in sequence, so mask is 3 (0b11).
            mask = 3;
        } else {
            endsAt = null;
            int reading = 1;
            // An absent remainingDays stays 0 with bit 1 clear. A body with only endsAt gives mask
            // 1 and remainingDays 0.
            remainingDays = 0;
            mask = 0;
            while (reading != 0) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex == 1) {
                            remainingDays = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                            mask |= 2;
                            continue;
                        }
                        // Any index other than -1, 0 or 1 goes to a_2.b, and the method returns
                        // null.
                        androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                        return null;
                    }
                    endsAt = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                    continue;
                }
                reading = 0;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new TrialInfo(mask, endsAt, remainingDays);
    }

    @Override
    public final nf.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(of.e_2 encoder, Object object) {
        TrialInfo trialInfo = (TrialInfo) object;
        nf.e_2 serialDescriptor = descriptor;
        of.c_2 compositeEncoder = encoder.beginStructure(serialDescriptor);
        String endsAt = trialInfo.endsAt;
        rf.d0_2 elementEncoder = (rf.d0_2) compositeEncoder;
        elementEncoder.w(serialDescriptor, 0, endsAt);
        // t takes the index first and the descriptor last, unlike w above, so the arguments must
        // not be reordered to match w.
        elementEncoder.t(1, trialInfo.remainingDays, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final lf.c_2[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
