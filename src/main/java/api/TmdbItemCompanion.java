/*
 * Returns the shared AddPlaylistUrlResponseSerializer singleton from its serializer() accessor.
 */
package api;

import lf.KSerializer;

public final class TmdbItemCompanion {
    public final KSerializer serializer() {
        return AddPlaylistUrlResponseSerializer.INSTANCE;
    }
}
