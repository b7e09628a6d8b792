/*
 * Supplies the shared AddPlaylistUrlRequestSerializer instance as this type's KSerializer.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class AddPlaylistUrlRequestCompanion {
    public final KSerializer serializer() {
        return AddPlaylistUrlRequestSerializer.INSTANCE;
    }
}
