package api;

import kotlinx.serialization.KSerializer;

public final class SourceCompanion {
    /**
     * Returns the serializer for Source.
     */
    public final KSerializer serializer() {
        return Source.INSTANCE;
    }
}
