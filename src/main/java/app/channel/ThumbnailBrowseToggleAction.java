/*
 * Step action for a thumbnail-aware seek control. In THUMBNAIL_BROWSE mode it moves the thumbnail
 * selection through the extractor; in any other mode it seeks the player. Variant 0 passes false
 * as the direction argument and any other variant passes true.
 */
package app.channel;

import androidx.media3.common.Player;

import kd.Unit;

import app.thumbnail.PlaybackController;
import app.thumbnail.PlaybackMode;
import app.thumbnail.ThumbnailExtractor;

import zd.ZeroArgFunction;

public final class ThumbnailBrowseToggleAction implements ZeroArgFunction {
    public final int variant;
    public final PlaybackController playbackController;
    /**
     * Used only by stepThumbnail in browse mode and ignored otherwise.
     */
    public final ThumbnailExtractor thumbnailTarget;
    public final Player player;

    public ThumbnailBrowseToggleAction(PlaybackController playbackController, ThumbnailExtractor thumbnailExtractor, Player player, int i) {
        this.variant = i;
        this.playbackController = playbackController;
        this.thumbnailTarget = thumbnailExtractor;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PlaybackController playbackController = this.playbackController;
        Player player = this.player;
        ThumbnailExtractor thumbnailExtractor = this.thumbnailTarget;
        switch (i) {
            case 0:
                // The mode is read at call time, so the same action switches between thumbnail
                // stepping and seeking as the mode changes.
                if (playbackController.getMode() == PlaybackMode.THUMBNAIL_BROWSE) {
                    playbackController.stepThumbnail(thumbnailExtractor, false);
                } else {
                    playbackController.seek(player, false);
                }
                break;
            default:
                if (playbackController.getMode() == PlaybackMode.THUMBNAIL_BROWSE) {
                    playbackController.stepThumbnail(thumbnailExtractor, true);
                } else {
                    playbackController.seek(player, true);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
