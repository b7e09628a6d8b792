/*
 * Returns the static PlaylistUrlsResponseSerializer instance rather than building one per call.
 */
package api;

public final class PlaylistUrlsResponseCompanion {
    public final lf.c_2 serializer() {
        return PlaylistUrlsResponseSerializer.instance;
    }
}
