/*
 * Gives callers the shared PlaylistUrlInfoSerializer singleton through an instance serializer()
 * accessor.
 */
package api;

import lf.KSerializer;

public final class PlaylistUrlInfoCompanion {
    public final KSerializer serializer() {
        return PlaylistUrlInfoSerializer.INSTANCE;
    }
}
