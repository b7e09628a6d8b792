/*
 * Gives callers the shared TmdbSearchResponseSerializer singleton through an instance serializer()
 * accessor.
 */
package api;

import lf.KSerializer;

public final class TmdbSearchResponseCompanion {
    public final KSerializer serializer() {
        return TmdbSearchResponseSerializer.INSTANCE;
    }
}
