/*
 * Stateless context key exposed through one shared instance.
 */
package app.coroutine.core;

public final class ContextKey implements Key {
    public static final ContextKey instance = new ContextKey();
}
