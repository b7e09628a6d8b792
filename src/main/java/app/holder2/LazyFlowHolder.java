package app.holder2;

import app.http.ConverterFactory;

import app.media.util.CoroutineContextHolder;

/**
 * A plain holder pairing a ConverterFactory with a CoroutineContextHolder. Both are set once at
 * construction and never change.
 */
public final class LazyFlowHolder {
    public final ConverterFactory repository;
    public final CoroutineContextHolder dispatcher;

    public LazyFlowHolder(ConverterFactory repository, CoroutineContextHolder dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }
}
