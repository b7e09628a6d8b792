/*
 * A shared sequence with no elements: take and drop return the same instance for any count,
 * negative ones included, and its iterator comes from s_2.c.
 */
package app.sequences;

import java.util.Iterator;

import app.collections.s_2;

public final class EmptySequence implements ObjectIterable, SliceableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final ObjectIterable drop(int i) {
        return EMPTY;
    }

    @Override
    public final ObjectIterable take(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return s_2.c;
    }
}
