/*
 * Reads an InputStream to its end into one byte array. toByteArray fills a queue of growing
 * chunks, and concatChunks joins the first n bytes of that queue into the result.
 */
package bytestreams;

import converters.Converters;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams
{
    public static final int ZERO = 0;

    static {
        new NullOutputStream();
    }

    public static byte[] toByteArray(final InputStream inputStream) throws IOException {
        inputStream.getClass();
        final ArrayDeque<byte[]> arrayDeque = new ArrayDeque<byte[]>(20);
        // highestOneBit(0) is 0, so the first chunk is 128 bytes. Later chunks run 512, 2048,
        // 8192, 16384 and up: sizes under 4096 quadruple and larger ones double.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLength = 0;
        // Total length is capped at 2147483639, and each chunk is trimmed to what remains below
        // that cap.
        while (totalLength < 2147483639) {
            final int min = Math.min(bufferSize, 2147483639 - totalLength);
            final byte[] array = new byte[min];
            arrayDeque.add(array);
            int offset = 0;
            while (offset < min) {
                final int read = inputStream.read(array, offset, min - offset);
                if (read == -1) {
                    // The last chunk may be only partly filled; concatChunks copies just
                    // totalLength bytes. Empty input gives totalLength 0 and an empty array.
                    return concatChunks(arrayDeque, totalLength);
                }
                offset += read;
                totalLength += read;
            }
            // Grow the next chunk, saturating at the int range.
            bufferSize = Converters.saturatedCast((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
        }
        // At the cap, one extra read decides between returning the data and throwing
        // OutOfMemoryError.
        if (inputStream.read() == -1) {
            return concatChunks(arrayDeque, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    public static byte[] concatChunks(final ArrayDeque q, final int n) {
        if (q.isEmpty()) {
            return new byte[0];
        }
        final byte[] array = (byte[])q.remove();
        // When the first chunk holds exactly n bytes, it is returned without copying.
        if (array.length == n) {
            return array;
        }
        int remaining = n - array.length;
        // For example, with chunks of 128 and 512 and n = 300, all 128 bytes of the first chunk
        // are kept, then 172 bytes of the second are copied in at offset 128.
        final byte[] result = Arrays.copyOf(array, n);
        int min;
        for (; remaining > 0; remaining -= min) {
            final byte[] chunk = (byte[])q.remove();
            min = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, n - remaining, min);
        }
        return result;
    }
}
