/*
 * Converts VersionInfo to and from a structured encoder or decoder using seven indexed elements.
 * Indices 0 to 2 and 5 are version and URL strings, 3 and 4 are booleans, and 6 is an optional
 * message. The static descriptor fixes those indices, and childSerializers, deserialize and
 * serialize all address elements by them. Decoding builds a seven-bit mask of the elements read
 * and passes it, with the values in index order, to the VersionInfo constructor. Encoding writes
 * the six required elements every time and writes updateMessage only when it is non-null or b
 * reports true.
 */
package api;

public final class VersionInfoSerializer implements pf.d0_2 {
    /**
     * Must appear before the static block so the descriptor receives this instance, since static
     * initializers run in order.
     */
    public static final VersionInfoSerializer instance = new VersionInfoSerializer();
    private static final nf.e_2 descriptor;

    static {
        // Seven names register indices 0 to 6. The count argument must equal the number of j
        // calls.
        pf.c1_2 nameTable = new pf.c1_2("com.m3u.data.api.VersionInfo", instance, 7);
        nameTable.j("currentVersion", false);
        nameTable.j("latestVersion", false);
        nameTable.j("minimumVersion", false);
        nameTable.j("needsUpdate", false);
        nameTable.j("forceUpdate", false);
        nameTable.j("updateUrl", false);
        nameTable.j("updateMessage", true);
        descriptor = nameTable;
    }

    @Override
    public final lf.c_2[] childSerializers() {
        // Slots follow the descriptor: 0, 1, 2 and 5 hold strings, 3 and 4 share pf.g_2.a, and 6
        // holds the h6.a_2.y-wrapped string serializer.
        pf.o1_2 stringSerializer = pf.o1_2.a;
        lf.c_2 nullableStringSerializer = h6.a_2.y(stringSerializer);
        lf.c_2[] serializers = new lf.c_2[7];
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[4] = serializers[3] = pf.g_2.a;
        serializers[5] = stringSerializer;
        serializers[6] = nullableStringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(of.d_2 decoder) {
        nf.e_2 serialDescriptor = descriptor;
        of.b_2 compositeDecoder = decoder.beginStructure(serialDescriptor);
        String currentVersion;
        String updateMessage;
        String updateUrl;
        boolean needsUpdate;
        boolean forceUpdate;
        String minimumVersion;
        String latestVersion;
        // bit mask of the elements that were present
        int mask;
        // The sequential path reads all seven elements, so mask is 127, which is 0b1111111.
        if (compositeDecoder.decodeSequentially()) {
            currentVersion = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            latestVersion = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            minimumVersion = compositeDecoder.decodeStringElement(serialDescriptor, 2);
            needsUpdate = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
            forceUpdate = compositeDecoder.decodeBooleanElement(serialDescriptor, 4);
            updateUrl = compositeDecoder.decodeStringElement(serialDescriptor, 5);
            updateMessage = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, pf.o1_2.a, null);
            mask = 127;
        } else {
            // Defaults for absent elements are null strings and false booleans, and their bits
            // stay clear.
            int reading = 1;
            needsUpdate = false;
            mask = 0;
            currentVersion = null;
            latestVersion = null;
            minimumVersion = null;
            updateUrl = null;
            forceUpdate = false;
            updateMessage = null;
            while (reading != 0) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                // Index n sets bit 1<<n, so 0x10, 0x20 and 0x40 mark elements 4, 5 and 6. A body
                // lacking only updateMessage gives mask 63, which is 0x3F.
                switch (decodeElementIndex) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        currentVersion = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        continue;
                    case 1:
                        latestVersion = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        continue;
                    case 2:
                        minimumVersion = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                        continue;
                    case 3:
                        needsUpdate = compositeDecoder.decodeBooleanElement(serialDescriptor, 3);
                        mask |= 8;
                        continue;
                    case 4:
                        forceUpdate = compositeDecoder.decodeBooleanElement(serialDescriptor, 4);
                        mask |= 0x10;
                        continue;
                    case 5:
                        updateUrl = compositeDecoder.decodeStringElement(serialDescriptor, 5);
                        mask |= 0x20;
                        continue;
                    case 6:
                        // The message read so far is handed in as the previous value. Only this
                        // element goes through the nullable call.
                        updateMessage = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, pf.o1_2.a, updateMessage);
                        mask |= 0x40;
                        continue;
                    // Any index outside -1 to 6 goes to a_2.b, and deserialize returns null
                    // without calling endStructure.
                    default:
                        androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                        return null;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Constructor arguments follow element index order, not the order in which the locals are
        // declared above.
        return new VersionInfo(mask, currentVersion, latestVersion, minimumVersion, needsUpdate, forceUpdate, updateUrl, updateMessage);
    }

    @Override
    public final nf.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(of.e_2 encoder, Object object) {
        VersionInfo versionInfo = (VersionInfo) object;
        nf.e_2 serialDescriptor = descriptor;
        of.c_2 compositeEncoder = encoder.beginStructure(serialDescriptor);
        String currentVersion = versionInfo.currentVersion;
        String updateMessage = versionInfo.updateMessage;
        rf.d0_2 elementEncoder = (rf.d0_2) compositeEncoder;
        // The six required elements are written unconditionally, in index order: strings via w and
        // booleans via p.
        elementEncoder.w(serialDescriptor, 0, currentVersion);
        elementEncoder.w(serialDescriptor, 1, versionInfo.latestVersion);
        elementEncoder.w(serialDescriptor, 2, versionInfo.minimumVersion);
        elementEncoder.p(serialDescriptor, 3, versionInfo.needsUpdate);
        elementEncoder.p(serialDescriptor, 4, versionInfo.forceUpdate);
        elementEncoder.w(serialDescriptor, 5, versionInfo.updateUrl);
        // A null updateMessage is omitted unless b reports true for the descriptor.
        if (elementEncoder.b(serialDescriptor) || updateMessage != null) {
            elementEncoder.k(serialDescriptor, 6, pf.o1_2.a, updateMessage);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final lf.c_2[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
