/*
 * Wraps another ObjectIterable so that its iterator can be obtained only a single time.
 */
package app.sequences;

import a7.d_2;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumeOnceSequence implements ObjectIterable {
    public final AtomicReference sequenceRef;

    public ConsumeOnceSequence(ObjectIterable objectIterable) {
        this.sequenceRef = new AtomicReference(objectIterable);
    }

    @Override // app.sequences.ObjectIterable
    public final Iterator iterator() {
        // getAndSet clears the reference atomically, so even with concurrent callers only one
        // receives the wrapped iterator; every later call reaches d_2.v with the message.
        ObjectIterable objectIterable = (ObjectIterable) this.sequenceRef.getAndSet(null);
        if (objectIterable != null) {
            return objectIterable.iterator();
        }
        d_2.v("This sequence can be consumed only once.");
        return null;
    }
}
