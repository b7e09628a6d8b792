/*
 * Base for a single coroutine context element. It keeps its key and delegates folding, lookup,
 * removal and combination to Notifier helpers, passing itself as the element.
 */
package app.coroutine.core;

import app.functions.Function2;
import app.util.Notifier;

public abstract class AbstractContextElement implements Element {
    private final Key key;

    @Override
    public <R> R fold(R initial, Function2 operation) {
        return (R) Notifier.foldElements(this, initial, operation);
    }

    @Override
    public <E extends Element> E get(Key key) {
        return (E) Notifier.getElement(this, key);
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return Notifier.minusElementKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Notifier.plusContext(this, context);
    }
    public AbstractContextElement(Key key) {
        // A null key throws NullPointerException here, so getKey never returns null.
        key.getClass();
        this.key = key;
    }
}
