/*
 * Hands out the single shared XtreamEpisodeSerializer instance from serializer().
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamEpisodeCompanion {
    public final KSerializer serializer() {
        return XtreamEpisodeSerializer.instance;
    }
}
