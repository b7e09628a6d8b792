/*
 * Deferred action that reads the Playlist out of the captured PlaylistWithStats when invoked and
 * passes it to the callback. All three switch branches do the same thing, so kind only selects
 * among identical paths.
 */
package app.categories;

import com.m3u.data.database.model.Playlist;
import com.m3u.data.database.model.PlaylistWithStats;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaylistDeferredInvoke implements Function0 {
    public final Function1 callback;
    public final PlaylistWithStats playlistHolder;
    public final int kind;

    public PlaylistDeferredInvoke(int i, PlaylistWithStats playlistWithStats, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.playlistHolder = playlistWithStats;
    }

    @Override
    public final Object invoke() {
        // The playlist is read when the action fires, not at construction, so it is whatever
        // getPlaylist returns at that moment.
        Playlist playlist = this.playlistHolder.getPlaylist();
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.callback.invoke(playlist);
                return unit;
            case 1:
                this.callback.invoke(playlist);
                return unit;
            default:
                this.callback.invoke(playlist);
                return unit;
        }
    }
}
