/*
 * Fast-seek action that calls PlaybackController.fastSeek on the player only when the mode is not
 * THUMBNAIL_BROWSE; while thumbnails are browsed it does nothing. Variant 0 passes false as the
 * direction argument and any other variant passes true.
 */
package app.channel;

import androidx.media3.common.Player;

import kd.Unit;

import app.thumbnail.PlaybackController;
import app.thumbnail.PlaybackMode;

import zd.ZeroArgFunction;

public final class ThumbnailSeekAction implements ZeroArgFunction {
    public final int variant;
    public final PlaybackController playbackController;
    public final Player player;

    public ThumbnailSeekAction(PlaybackController playbackController, Player player, int i) {
        this.variant = i;
        this.playbackController = playbackController;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PlaybackController playbackController = this.playbackController;
        Player player = this.player;
        switch (i) {
            case 0:
                // The mode is checked on each call, so entering browse mode disables this action
                // without rebuilding it.
                if (playbackController.getMode() != PlaybackMode.THUMBNAIL_BROWSE) {
                    playbackController.fastSeek(player, false);
                    break;
                }
                break;
            default:
                if (playbackController.getMode() != PlaybackMode.THUMBNAIL_BROWSE) {
                    playbackController.fastSeek(player, true);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
