/*
 * Hands out the single static TmdbCacheSerializer instance on every call.
 */
package app.content;

import kotlinx.serialization.KSerializer;

public final class TmdbCacheSerializerHolder {

    public final KSerializer serializer() {
        return TmdbCacheSerializer.INSTANCE;
    }
}
