/*
 * Context element that swaps a continuation for an intercepted one and later releases it.
 */
package app.coroutine.core;

public interface ContinuationInterceptor extends Element {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
