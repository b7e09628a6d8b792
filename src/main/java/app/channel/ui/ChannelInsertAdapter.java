/*
 * Mirrors media3 playback state into a Compose boolean that is true only while the player reports
 * buffering (state 2). Idle, ready and ended all write false, and any other state code writes
 * nothing, so the previous value stays.
 */
package app.channel.ui;

import androidx.media3.common.Player;

import androidx.compose.runtime.MutableState;

public final class ChannelInsertAdapter implements Player.Listener {
    /**
     * Compose state supplied by the caller. This listener only writes to it and never reads it.
     */
    public final MutableState $isBuffering$delegate;

    public ChannelInsertAdapter(final MutableState state) {
        this.$isBuffering$delegate = state;
    }

    // 1 idle, 2 buffering, 3 ready, 4 ended
    @Override
    public final void onPlaybackStateChanged(final int n) {
        final MutableState $isBuffering$delegate = this.$isBuffering$delegate;
        // The nested checks send state 2 to true and states 1, 3 and 4 to false. For example, a 2
        // followed by a 3 clears the flag once playback is ready.
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n == 4) {
                        $isBuffering$delegate.setValue(Boolean.FALSE);
                    }
                } else {
                    $isBuffering$delegate.setValue(Boolean.FALSE);
                }
            } else {
                $isBuffering$delegate.setValue(Boolean.TRUE);
            }
        } else {
            $isBuffering$delegate.setValue(Boolean.FALSE);
        }
    }
}
