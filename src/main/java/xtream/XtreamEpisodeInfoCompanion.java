/*
 * Hands out the single shared XtreamEpisodeInfoSerializer instance from serializer().
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamEpisodeInfoCompanion {
    public final KSerializer serializer() {
        return XtreamEpisodeInfoSerializer.instance;
    }
}
