/*
 * Coroutine context element that wraps a ContinuationInterceptor and keeps an atomic counter,
 * identified in a context by the static KEY. get, minusKey and plus are delegated to Notifier
 * helpers, while fold is handled here.
 */
package androidx.room;

import app.coroutine.core.ContinuationInterceptor;
import app.coroutine.core.CoroutineContext;
import coroutine.CoroutineContextElement;
import coroutine.CoroutineContextKey;
import functions.Function2;
import helpers.Notifier;
import java.util.concurrent.atomic.AtomicInteger;
import navigation.NavEntryLookup;

public final class e1_2 implements CoroutineContextElement {
    public static final NavEntryLookup KEY = new NavEntryLookup(7);
    public final ContinuationInterceptor delegate;
    /**
     * Starts at zero, and no method shown here changes it.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    public e1_2(ContinuationInterceptor continuationInterceptor) {
        this.delegate = continuationInterceptor;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // As a single element, fold applies the function once, to the initial value and this
        // element.
        return function2.invoke(obj, this);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey coroutineContextKey) {
        return Notifier.getElement(this, coroutineContextKey);
    }

    @Override
    public final CoroutineContextKey getKey() {
        return KEY;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey coroutineContextKey) {
        return Notifier.minusElement(this, coroutineContextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return Notifier.plusElement(this, coroutineContext);
    }
}
