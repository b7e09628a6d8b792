/*
 * A sequence produced from a seed function and a next-value function; each iterator() call starts
 * a separate GeneratorIterator, so the seed is invoked again for each pass.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GeneratedSequence implements ObjectIterable {
    public final Function0 seedFunction;
    public final Function1 nextFunction;

    public GeneratedSequence(Function0 function0, Function1 function1) {
        function1.getClass();
        this.seedFunction = function0;
        this.nextFunction = function1;
    }

    @Override
    public final Iterator iterator() {
        return new GeneratorIterator(this);
    }
}
