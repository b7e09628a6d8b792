/*
 * No-argument action with two modes set by the constructor. Mode 0 calls a stored three-argument
 * function with the values of three states, only while enabled. Mode 1 toggles thumbnail browsing
 * on a PlaybackController: outside THUMBNAIL_BROWSE and enabled, it clears drag state, picks the
 * thumbnail nearest the player's position and enters browse mode; in browse mode the next call
 * seeks the player to the preview position and returns to NONE; when not enabled it pauses the
 * player and runs the condition check.
 */
package app.epg;

import androidx.media3.common.Player;

import java.util.ArrayList;

import app.thumbnail.ConditionCheck;
import app.thumbnail.PlaybackController;
import app.thumbnail.PlaybackMode;
import app.thumbnail.ThumbnailExtractor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ThumbnailSeekAction implements Function0 {
    public final boolean enabled;
    /**
     * The four Object fields hold different types per mode: in mode 0 a Function3 and three
     * v0.z0_2 states, in mode 1 the PlaybackController, Player, ThumbnailExtractor and
     * ConditionCheck.
     */
    public final Object viewModel;
    public final Object player;
    public final Object thumbnailState;
    public final Object seekRequest;
    public final int mode;

    public ThumbnailSeekAction(Player player,
                               PlaybackController playbackController, ThumbnailExtractor thumbnailExtractor, ConditionCheck seekRequest, boolean enabled) {
        this.mode = 1;

        this.viewModel = playbackController;
        this.player = player;
        this.enabled = enabled;
        this.thumbnailState = thumbnailExtractor;
        this.seekRequest = seekRequest;
    }

    public ThumbnailSeekAction(boolean enabled, Function3 function3, v0.z0_2 state, v0.z0_2 state2, v0.z0_2 state3) {
        this.mode = 0;

        this.enabled = enabled;
        this.viewModel = function3;
        this.player = state;
        this.thumbnailState = state2;
        this.seekRequest = state3;
    }


    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Function3 function3 = (Function3) viewModel;
                v0.z0_2 state = (v0.z0_2) player;
                v0.z0_2 state2 = (v0.z0_2) thumbnailState;
                v0.z0_2 state3 = (v0.z0_2) seekRequest;
                if (enabled) {
                    function3.invoke(
                            state.getValue(),
                            state2.getValue(),
                            state3.getValue()
                    );
                }
                return Unit.INSTANCE;
            default:
                PlaybackController playbackController = (PlaybackController) viewModel;
                v0.e1_2 pendingTrickplaySeekProgress = playbackController.pendingTrickplaySeekProgress;

                Player mediaPlayer = (Player) player;
                ThumbnailExtractor thumbnailExtractor = (ThumbnailExtractor) thumbnailState;
                ConditionCheck conditionCheck = (ConditionCheck) seekRequest;

                switch (playbackController.getMode()) {
                    case THUMBNAIL_BROWSE:
                        // Leaving browse mode: the player seeks to the position from
                        // previewPosition first, then mode goes to NONE and the preview position
                        // and pendingTrickplaySeekProgress are both given 0.
                        if (playbackController.getMode() == PlaybackMode.THUMBNAIL_BROWSE) {
                            mediaPlayer.seekTo(playbackController.previewPosition.g());
                            playbackController.setMode(PlaybackMode.NONE);
                            playbackController.updatePreviewPosition(0L);
                            pendingTrickplaySeekProgress.h(0);

                        }
                        break;
                    default:
                        if (enabled) {
                            // Any pending dragDebounceJob gets f(null) and is dropped, and drag
                            // offset, seekSteps and preview position are set to 0 before a new
                            // thumbnail is chosen.
                            oe.s1_2 dragDebounceJob = playbackController.dragDebounceJob;
                            if (dragDebounceJob != null) {
                                dragDebounceJob.f(null);
                            }
                            playbackController.dragDebounceJob = null;
                            playbackController.dragOffset = 0;
                            playbackController.seekSteps.h(0);
                            playbackController.updatePreviewPosition(0L);

                            mediaPlayer.getCurrentPosition();

                            long curPosition = mediaPlayer.getCurrentPosition();
                            ArrayList<Long> timestamps = thumbnailExtractor.timestamps;
                            // Pick the thumbnail whose timestamp is closest to the current position.
                            int index = 0;
                            // An empty timestamps list leaves index at 0.
                            if (!timestamps.isEmpty()) {
                                int searchResult = ig.y_2.k(timestamps, curPosition);
                                if (searchResult < 0) {
                                    // A negative search result encodes -(insertionPoint + 1), so
                                    // -3 means insertion point 2; insertion point 0 keeps index 0,
                                    // and one past the end takes the last timestamp.
                                    int insertionPoint = -(searchResult + 1);
                                    if (insertionPoint != 0) {
                                        if (insertionPoint >= timestamps.size()) {
                                            index = timestamps.size() - 1;
                                        } else {
                                            index = insertionPoint - 1;
                                            // Between two timestamps the nearer wins and a tie
                                            // keeps the earlier: with timestamps 0, 10000, 20000,
                                            // position 14000 gives index 1 (4000 vs 6000) and
                                            // 16000 gives index 2.
                                            if (curPosition - ((Number) timestamps.get(index)).longValue() > ((Number) timestamps.get(insertionPoint)).longValue() - curPosition) {
                                                index = insertionPoint;
                                            }
                                        }
                                    }
                                } else {
                                    index = searchResult;
                                }
                            }
                            pendingTrickplaySeekProgress.h(index);
                            // The preview position comes from the index read back from
                            // pendingTrickplaySeekProgress, not from the local index.
                            int thumbnailIndex = pendingTrickplaySeekProgress.g();
                            playbackController.updatePreviewPosition(thumbnailExtractor.positionAt(thumbnailIndex));
                            // Setting THUMBNAIL_BROWSE last means the next call takes the seek
                            // branch above.
                            playbackController.setMode(PlaybackMode.THUMBNAIL_BROWSE);
                        } else {
                            // With enabled false this branch only pauses and runs the check; no
                            // thumbnail state changes.
                            mediaPlayer.pause();
                            conditionCheck.check();
                        }
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
