/*
 * Converts an ApiResponse with a generic payload to and from a structured encoder or decoder. It
 * uses three indexed elements: success at 0, data at 1 and error at 2. The constructor fixes that
 * index order in the descriptor and keeps the payload serializer, which decoding, encoding and the
 * serializer-listing methods all reuse. Decoding either reads all three elements in order or loops
 * over whatever indices the decoder reports. In both cases each element read becomes a bit in a
 * mask, and the mask goes to the ApiResponse constructor. Encoding always writes success, but
 * writes data and error only when they are non-null or when b reports true for the descriptor.
 */
package api;

public final class ApiResponseSerializer implements pf.d0_2 {
    /**
     * Built once per instance in the constructor. Its name order fixes the element indices used by
     * every method below.
     */
    private final nf.e_2 descriptor;
    /**
     * Used for the payload at index 1, and also returned as the only type-parameter serializer.
     */
    public final lf.c_2 valueSerializer;

    public ApiResponseSerializer(lf.c_2 valueSerializer) {
        // The count 3 matches the three names registered next. Names must be added in index order.
        pf.c1_2 nameTable = new pf.c1_2("com.m3u.data.api.ApiResponse", this, 3);
        nameTable.j("success", false);
        nameTable.j("data", true);
        nameTable.j("error", true);
        descriptor = nameTable;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final lf.c_2[] childSerializers() {
        // Slots must line up with descriptor indices: slot 0 for success, 1 for data and 2 for
        // error.
        lf.c_2 dataSerializer = h6.a_2.y(valueSerializer);
        lf.c_2 errorSerializer = h6.a_2.y(ApiErrorSerializer.INSTANCE);
        return new lf.c_2[]{pf.g_2.a, dataSerializer, errorSerializer};
    }

    @Override
    public final Object deserialize(of.d_2 decoder) {
        nf.e_2 serialDescriptor = this.descriptor;
        of.b_2 compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        lf.c_2 valueSerializer = this.valueSerializer;
        boolean success;
        Object data;
        ApiError error;
        // bit mask of the elements that were present
        int mask;
        // The sequential path reads every element by its fixed index, so all three mask bits are
        // set: 7 is 0b111.
        if (decodeSequentially) {
            success = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
            data = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, (lf.b_2) valueSerializer, null);
            error = (ApiError) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, ApiErrorSerializer.INSTANCE, null);
            mask = 7;
        } else {
            int reading = 1;
            success = false;
            data = null;
            error = null;
            mask = 0;
            // Elements may arrive in any order, and each index read ORs in its bit. A body with
            // only success and error gives mask 1|4 = 5, and data stays null.
            while (reading != 0) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // Index -1 ends the loop. Any index other than 0, 1 or 2 is passed to a_2.b, and
                // deserialize returns null.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex == 2) {
                                // The error read so far, null on first sight, is handed in as the
                                // previous value.
                                error = (ApiError) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, ApiErrorSerializer.INSTANCE, error);
                                mask |= 4;
                                continue;
                            }
                            androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                            return null;
                        }
                        data = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, (lf.b_2) valueSerializer, data);
                        mask |= 2;
                        continue;
                    }
                    success = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                    mask |= 1;
                    continue;
                }
                reading = 0;
            }
        }
        // Runs only after a complete read; the early null return above skips it.
        compositeDecoder.endStructure(serialDescriptor);
        return new ApiResponse<>(mask, success, data, error);
    }

    @Override
    public final nf.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(of.e_2 encoder, Object object) {
        ApiResponse apiResponse = (ApiResponse) object;
        nf.e_2 serialDescriptor = this.descriptor;
        of.c_2 compositeEncoder = encoder.beginStructure(serialDescriptor);
        boolean success = apiResponse.success;
        ApiError error = apiResponse.error;
        Object data = apiResponse.data;
        rf.d0_2 elementEncoder = (rf.d0_2) compositeEncoder;
        // Success is written unconditionally.
        elementEncoder.p(serialDescriptor, 0, success);
        // A null data value is skipped unless b reports true for this descriptor, and error is
        // handled the same way.
        if (elementEncoder.b(serialDescriptor) || data != null) {
            elementEncoder.k(serialDescriptor, 1, (lf.c_2) this.valueSerializer, data);
        }
        if (elementEncoder.b(serialDescriptor) || error != null) {
            elementEncoder.k(serialDescriptor, 2, ApiErrorSerializer.INSTANCE, error);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final lf.c_2[] typeParametersSerializers() {
        return new lf.c_2[]{valueSerializer};
    }
}
