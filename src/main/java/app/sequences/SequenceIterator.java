/*
 * The iterator behind three sequence operations, chosen by kind. Kind 0 skips the first remaining
 * elements of a TakeDropSequence source, and kind 1 stops after remaining elements. Kind 2 pairs
 * each element of a wrapped iterator with a running index in an IndexedValue. Every kind is
 * read-only, so remove always throws.
 */
package app.sequences;

import ig.y_2;

import io.netty.handler.ssl.b_2;

import java.util.Iterator;

import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterator implements Iterator, KMappedMarker {
    public final int kind;
    public final Iterator iterator;
    /**
     * For kind 0 this is the number of elements still to skip, for kind 1 the number still
     * allowed, and for kind 2 the next index, which starts at 0.
     */
    public int remaining;

    /**
     * The byte argument only selects this take constructor; its value is unused.
     */
    public SequenceIterator(TakeDropSequence takeDropSequence, byte b) {
        this.kind = 1;
        this.remaining = takeDropSequence.count;
        this.iterator = takeDropSequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                while (true) {
                    int i = this.remaining;
                    Iterator it = this.iterator;
                    // Skipping happens lazily, on the first hasNext or next call. For example,
                    // drop 2 over a, b, c skips a and b, leaves remaining at 0 and makes c the
                    // next element; a source shorter than the count simply ends.
                    if (i <= 0 || !it.hasNext()) {
                        return it.hasNext();
                    }
                    it.next();
                    this.remaining--;
                }
            case 1:
                return this.remaining > 0 && this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                while (true) {
                    int i = this.remaining;
                    Iterator it = this.iterator;
                    if (i > 0 && it.hasNext()) {
                        it.next();
                        this.remaining--;
                    } else {
                        return it.next();
                    }
                }
            case 1:
                int i2 = this.remaining;
                // For example, take 2 over a, b, c returns a and b, after which remaining is 0 and
                // hasNext is false.
                if (i2 == 0) {
                    b_2.r();
                    return null;
                }
                this.remaining = i2 - 1;
                return this.iterator.next();
            default:
                int i3 = this.remaining;
                this.remaining = i3 + 1;
                // The index goes negative only after wrapping past Integer.MAX_VALUE; that case is
                // handed to y_2.a0 instead of returning a negative index.
                if (i3 < 0) {
                    y_2.a0();
                    throw null;
                }
                return new IndexedValue(i3, this.iterator.next());
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public SequenceIterator(Iterator it) {
        this.kind = 2;
        it.getClass();
        this.iterator = it;
    }

    public SequenceIterator(TakeDropSequence takeDropSequence) {
        this.kind = 0;
        this.iterator = takeDropSequence.source.iterator();
        this.remaining = takeDropSequence.count;
    }
}
