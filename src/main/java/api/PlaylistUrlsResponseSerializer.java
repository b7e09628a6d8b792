/*
 * Converts PlaylistUrlsResponse to and from a structured encoder or decoder using three nullable
 * elements: deviceId at 0, deviceName at 1 and playlists at 2. Strings use pf.o1_2.a. The
 * playlists serializer is taken from index 2 of PlaylistUrlsResponse.childSerializers every time a
 * method needs it. Decoding records each element read as a mask bit for the constructor. Encoding
 * skips null elements unless b reports true for the descriptor.
 */
package api;

import java.util.List;

public final class PlaylistUrlsResponseSerializer implements pf.d0_2 {
    /**
     * Must stay above the static block. Java runs static initializers in textual order, so the
     * descriptor built there receives this already-created instance rather than null.
     */
    public static final PlaylistUrlsResponseSerializer instance = new PlaylistUrlsResponseSerializer();
    private static final nf.e_2 descriptor;

    static {
        // Index order here, 0 deviceId, 1 deviceName, 2 playlists, must match the decode and
        // encode branches and the childSerializers slots.
        pf.c1_2 nameTable = new pf.c1_2("com.m3u.data.api.PlaylistUrlsResponse", instance, 3);
        nameTable.j("deviceId", true);
        nameTable.j("deviceName", true);
        nameTable.j("playlists", true);
        descriptor = nameTable;
    }

    @Override
    public final lf.c_2[] childSerializers() {
        kd.j[] lazyArray = PlaylistUrlsResponse.childSerializers;
        pf.o1_2 stringSerializer = pf.o1_2.a;
        // Each entry is wrapped by h6.a_2.y. The playlists entry is resolved through getValue on
        // every call.
        return new lf.c_2[]{h6.a_2.y(stringSerializer), h6.a_2.y(stringSerializer), h6.a_2.y((lf.c_2) lazyArray[2].getValue())};
    }

    @Override
    public final Object deserialize(of.d_2 decoder) {
        nf.e_2 serialDescriptor = descriptor;
        of.b_2 compositeDecoder = decoder.beginStructure(serialDescriptor);
        kd.j[] lazyArray = PlaylistUrlsResponse.childSerializers;
        boolean decodeSequentially = compositeDecoder.decodeSequentially();
        String deviceId = null;
        String deviceName;
        List playlists;
        // bit mask of the elements that were present
        int mask;
        // All three bits are set, giving mask 7, even when values decode as null, because the
        // sequential path reads every element.
        if (decodeSequentially) {
            pf.o1_2 stringSerializer = pf.o1_2.a;
            deviceId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
            deviceName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
            playlists = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, (lf.b_2) lazyArray[2].getValue(), null);
            mask = 7;
        } else {
            int reading = 1;
            mask = 0;
            deviceName = null;
            playlists = null;
            // Each index seen sets its bit. A body holding only playlists gives mask 4, and both
            // device strings stay null.
            while (reading != 0) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex == 2) {
                                // The list read so far, null on first sight, is handed to the
                                // decoder as the previous value.
                                playlists = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2,
                                        (lf.b_2) lazyArray[2].getValue(), playlists);
                                mask |= 4;
                                continue;
                            }
                            // Any index other than -1, 0, 1 or 2 goes to a_2.b, and the method
                            // returns null without reaching endStructure.
                            androidx.media3.extractor.text.a_2.b(decodeElementIndex);
                            return null;
                        }
                        deviceName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, pf.o1_2.a, deviceName);
                        mask |= 2;
                        continue;
                    }
                    deviceId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, pf.o1_2.a, deviceId);
                    mask |= 1;
                    continue;
                }
                reading = 0;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new PlaylistUrlsResponse(mask, deviceId, deviceName, playlists);
    }

    @Override
    public final nf.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(of.e_2 encoder, Object object) {
        PlaylistUrlsResponse playlistUrlsResponse = (PlaylistUrlsResponse) object;
        List playlists = playlistUrlsResponse.playlists;
        String deviceName = playlistUrlsResponse.deviceName;
        String deviceId = playlistUrlsResponse.deviceId;
        nf.e_2 serialDescriptor = descriptor;
        of.c_2 compositeEncoder = encoder.beginStructure(serialDescriptor);
        kd.j[] lazyArray = PlaylistUrlsResponse.childSerializers;
        // Each element is written only if it is non-null or if b reports true. With deviceId set,
        // the other two null and b false, only element 0 is emitted.
        if (compositeEncoder.b(serialDescriptor) || deviceId != null) {
            compositeEncoder.k(serialDescriptor, 0, pf.o1_2.a, deviceId);
        }
        if (compositeEncoder.b(serialDescriptor) || deviceName != null) {
            compositeEncoder.k(serialDescriptor, 1, pf.o1_2.a, deviceName);
        }
        if (compositeEncoder.b(serialDescriptor) || playlists != null) {
            compositeEncoder.k(serialDescriptor, 2, (lf.c_2) lazyArray[2].getValue(), playlists);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final lf.c_2[] typeParametersSerializers() {
        return pf.a1_2.b;
    }
}
