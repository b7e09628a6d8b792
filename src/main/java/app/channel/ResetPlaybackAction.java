/*
 * Two reset actions on a PlaybackController, picked by variant. Variant 0 returns to mode NONE and
 * zeroes the seek position and thumbnail index. Any other variant does nothing in THUMBNAIL_BROWSE
 * mode. In every other mode it cancels any pending seek job, drops the reference, sets mode NONE
 * and zeroes the seek steps and seek position.
 */
package app.channel;

import kd.Unit;

import app.thumbnail.PlaybackController;
import app.thumbnail.PlaybackMode;

import app.ui.home.CancellableJob;

import zd.ZeroArgFunction;

public final class ResetPlaybackAction implements ZeroArgFunction {
    public final int variant;
    public final PlaybackController playbackController;

    public ResetPlaybackAction(PlaybackController playbackController, int variant) {
        this.variant = variant;
        this.playbackController = playbackController;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PlaybackController playbackController = this.playbackController;
        switch (i) {
            case 0:
                PlaybackMode playbackMode = PlaybackMode.NONE;
                playbackController.setMode(playbackMode);
                playbackController.setSeekPosition(0L);
                playbackController.thumbnailIndex.setIntValue(0);
                break;
            default:
                if (playbackController.getMode() != PlaybackMode.THUMBNAIL_BROWSE) {
                    CancellableJob cancellableJob = playbackController.seekJob;
                    if (cancellableJob != null) {
                        cancellableJob.cancel(null);
                    }
                    // Cleared after cancelling so that a later check sees no job.
                    playbackController.seekJob = null;
                    playbackController.setMode(PlaybackMode.NONE);
                    playbackController.seekSteps.setIntValue(0);
                    playbackController.setSeekPosition(0L);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
