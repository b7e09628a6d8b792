/*
 * Keyed collection of context elements supporting lookup, folding, removal by key and merging.
 */
package app.coroutine.core;

import app.functions.Function2;

public interface CoroutineContext {
    Object fold(Object initial, Function2 operation);

    Element get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext context);
}
