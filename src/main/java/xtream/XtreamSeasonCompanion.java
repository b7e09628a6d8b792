/*
 * Hands out the single shared XtreamSeasonSerializer instance from serializer().
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeasonCompanion {
    public final KSerializer serializer() {
        return XtreamSeasonSerializer.instance;
    }
}
