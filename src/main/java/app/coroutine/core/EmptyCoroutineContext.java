/*
 * Context with no elements, shared through one instance. Lookups find nothing, folding returns the
 * initial value untouched, and removal returns this same instance.
 */
package app.coroutine.core;

import app.functions.Function2;
import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext instance = new EmptyCoroutineContext();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final Element get(Key key) {
        // A null key still throws NullPointerException, even though nothing is looked up.
        key.getClass();
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        key.getClass();
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Returns the other context itself, so empty plus x is x. A null argument throws.
        context.getClass();
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
