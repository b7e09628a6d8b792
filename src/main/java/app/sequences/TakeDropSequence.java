/*
 * A lazy drop (kind 0) or take (kind 1) of count elements from a source sequence. It validates the
 * count and, when possible, collapses further drop or take calls into a single layer over the
 * source.
 */
package app.sequences;

import io.netty.channel.epoll.c_2;

import java.util.Iterator;

public final class TakeDropSequence implements ObjectIterable, SliceableSequence {
    public final int kind;
    public final ObjectIterable source;
    public final int count;

    public TakeDropSequence(ObjectIterable objectIterable, int i, int i2) {
        this.kind = i2;
        this.source = objectIterable;
        this.count = i;
        // A negative count goes to c_2.e with the message; only the drop kind null-checks the
        // source.
        switch (i2) {
            case 1:
                if (i >= 0) {
                    return;
                }
                c_2.e(i, "count must be non-negative, but was ");
                throw null;
            default:
                objectIterable.getClass();
                if (i >= 0) {
                    return;
                }
                c_2.e(i, "count must be non-negative, but was ");
                throw null;
        }
    }

    @Override
    public final ObjectIterable drop(int i) {
        switch (this.kind) {
            case 0:
                // Consecutive drops add up, so drop 2 then drop 3 becomes drop 5 on the source. If
                // the sum overflows to a negative value, a new drop layer wraps this one instead.
                int i2 = this.count + i;
                return i2 < 0 ? new TakeDropSequence(this, i, 0) : new TakeDropSequence(this.source, i2, 0);
            default:
                int i3 = this.count;
                // Dropping at least count elements from a take returns EMPTY. Take 5 then drop 2
                // becomes a RangeSequence on the source with bounds 2 and 5.
                return i >= i3 ? EmptySequence.EMPTY : new RangeSequence(this.source, i, i3);
        }
    }

    @Override
    public final ObjectIterable take(int i) {
        switch (this.kind) {
            case 0:
                int i2 = this.count;
                int i3 = i2 + i;
                // Drop 2 then take 3 becomes a RangeSequence on the source with bounds 2 and 5; on
                // overflow it falls back to a take layer wrapping this one.
                return i3 < 0 ? new TakeDropSequence(this, i, 1) : new RangeSequence(this.source, i2, i3);
            default:
                // A take at least as large as the current count changes nothing, so this is
                // returned; a smaller one replaces it directly on the source.
                return i >= this.count ? this : new TakeDropSequence(this.source, i, 1);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SequenceIterator(this);
            default:
                return new SequenceIterator(this, (byte) 0);
        }
    }
}
