/*
 * A lazy iterator that yields the seed value and then keeps applying the next function to the last
 * value, ending at the first null.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class GeneratorIterator implements Iterator, KMappedMarker {
    public Object current;
    public final GeneratedSequence generator;
    /**
     * The value is -2 before the seed is taken and -1 when the next value must be computed. It is
     * 0 once a null has ended the sequence and 1 when current holds a value not yet returned.
     */
    public int state;

    public GeneratorIterator(GeneratedSequence generatedSequence) {
        this.generator = generatedSequence;
        this.state = -2;
    }

    public final void computeNext() {
        Object obj;
        GeneratedSequence generator = this.generator;
        if (this.state == -2) {
            obj = generator.seedFunction.invoke();
        } else {
            Function1 function1 = generator.nextFunction;
            obj = this.current;
            obj.getClass();
            obj = function1.invoke(obj);
        }
        this.current = obj;
        this.state = obj == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        // The next value is computed only when state is negative, so repeated hasNext calls do not
        // advance the sequence. For example, seed 1 with next x -> x < 3 ? x + 1 : null yields 1,
        // 2 and 3, then stops.
        if (this.state < 0) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state < 0) {
            computeNext();
        }
        if (this.state == 0) {
            io.netty.handler.ssl.b_2.r();
            return null;
        }
        Object obj = this.current;
        obj.getClass();
        // Marks the value as handed out, so the following call computes its successor from it.
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
