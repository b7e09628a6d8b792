/*
 * Gives callers the shared TmdbResultSerializer singleton through an instance serializer()
 * accessor.
 */
package api;

import lf.KSerializer;

public final class TmdbResultCompanion {
    public final KSerializer serializer() {
        return TmdbResultSerializer.INSTANCE;
    }
}
