/*
 * A no-argument click action that calls onPlay with the channel's playlist URL, the section's id
 * and null, then returns Unit. The stored kind picks a branch, but either branch makes the same
 * call.
 */
package app.home;

import com.m3u.data.database.model.HomeSection;

import com.m3u.data.database.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PlaylistUrlAction implements Function0 {
    public final int kind;
    public final Function3 onPlay;
    public final Channel channel;
    public final HomeSection playlist;

    public PlaylistUrlAction(Function3 function3, Channel channel, HomeSection section, int kind) {
        this.kind = kind;
        this.onPlay = function3;
        this.channel = channel;
        this.playlist = section;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The third argument onPlay receives from this action is always null, so onPlay
                // must accept null there.
                this.onPlay.invoke(this.channel.getPlaylistUrl(), this.playlist.getSectionId(), null);
                break;
            default:
                this.onPlay.invoke(this.channel.getPlaylistUrl(), this.playlist.getSectionId(), null);
                break;
        }
        return Unit.INSTANCE;
    }
}
