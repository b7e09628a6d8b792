/*
 * An OutputStream that discards every byte written; the array overloads only check their
 * arguments.
 */
package bytestreams;

import java.io.OutputStream;

import compose.ComposeHelpers;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(final int b) {
    }

    @Override
    public final void write(final byte[] array, final int off, final int len) {
        array.getClass();
        // Bounds are still checked via checkPositionIndexes, even though nothing is stored.
        ComposeHelpers.checkPositionIndexes(off, off + len, array.length);
    }

    @Override
    public final void write(final byte[] array) {
        array.getClass();
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
