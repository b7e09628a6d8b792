/*
 * Holds a source sequence, a boolean flag and a predicate, and gives each iterator() call a new
 * ComposedIterator built from them, so the sequence can be iterated repeatedly.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringSequence implements ObjectIterable {
    public final ObjectIterable source;
    public final boolean negate;
    public final Function1 predicate;

    public FilteringSequence(ObjectIterable objectIterable, boolean z, Function1 function1) {
        // A null predicate fails here with a NullPointerException, at construction time.
        function1.getClass();
        this.source = objectIterable;
        this.negate = z;
        this.predicate = function1;
    }

    @Override
    public final Iterator iterator() {
        return new ComposedIterator(this);
    }
}
