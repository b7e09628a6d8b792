/*
 * Holds a source sequence and two transform functions and builds a fresh ComposedIterator from
 * itself on each iterator() call. The source and the first transform are null-checked at
 * construction; the second transform is not.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MergingSequence implements ObjectIterable {
    public final ObjectIterable first;
    public final Function1 firstTransform;
    public final Function1 secondTransform;

    public MergingSequence(ObjectIterable objectIterable, Function1 function1, Function1 function12) {
        objectIterable.getClass();
        function1.getClass();
        this.first = objectIterable;
        this.firstTransform = function1;
        this.secondTransform = function12;
    }

    @Override
    public final Iterator iterator() {
        return new ComposedIterator(this);
    }
}
