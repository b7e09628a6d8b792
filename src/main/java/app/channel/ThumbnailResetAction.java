/*
 * Back action for the thumbnail seek UI. In THUMBNAIL_BROWSE mode it leaves browsing by setting
 * mode NONE and zeroing the seek position and thumbnail index. In any other mode it hands the back
 * press to ConditionCheck.handleBack. Both variants run the same code.
 */
package app.channel;

import kd.Unit;

import app.thumbnail.ConditionCheck;
import app.thumbnail.PlaybackController;
import app.thumbnail.PlaybackMode;

import zd.ZeroArgFunction;

public final class ThumbnailResetAction implements ZeroArgFunction {
    public final int variant;
    public final PlaybackController playbackController;
    public final ConditionCheck progress;

    public ThumbnailResetAction(PlaybackController playbackController, ConditionCheck conditionCheck, int i) {
        this.variant = i;
        this.playbackController = playbackController;
        this.progress = conditionCheck;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PlaybackController playbackController = this.playbackController;
        ConditionCheck conditionCheck = this.progress;
        switch (i) {
            case 0:
                // Browse mode takes the back press itself, so handleBack is reached only once
                // browsing has been left.
                if (playbackController.getMode() == PlaybackMode.THUMBNAIL_BROWSE) {
                    playbackController.setMode(PlaybackMode.NONE);
                    playbackController.setSeekPosition(0L);
                    playbackController.thumbnailIndex.setIntValue(0);
                } else {
                    conditionCheck.handleBack();
                }
                break;
            // Same as case 0, so keep the two branches in step when changing either.
            default:
                if (playbackController.getMode() == PlaybackMode.THUMBNAIL_BROWSE) {
                    playbackController.setMode(PlaybackMode.NONE);
                    playbackController.setSeekPosition(0L);
                    playbackController.thumbnailIndex.setIntValue(0);
                } else {
                    conditionCheck.handleBack();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
