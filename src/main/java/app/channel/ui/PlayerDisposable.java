/*
 * Compose dispose handle that releases the captured ExoPlayer when its effect leaves composition.
 * Variant 0 calls release directly, while every other variant first checks the player for null.
 */
package app.channel.ui;

import androidx.media3.exoplayer.ExoPlayer;

import v0.f0_2;

public final class PlayerDisposable implements f0_2 {
    public final int variant;
    public final ExoPlayer $player;

    public PlayerDisposable(final ExoPlayer player, final int variant) {
        this.variant = variant;
        this.$player = player;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0: {
                this.$player.release();
                return;
            }
            default: {
                final ExoPlayer player = this.$player;
                // Non-zero variants accept a null player, in which case disposing does nothing.
                if (player != null) {
                    player.release();
                }
                return;
            }
        }
    }
}
