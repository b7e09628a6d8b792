/*
 * One Function1 that serves four roles around a single captured ExoPlayer, chosen by variant.
 * Variant 0 returns a handle that releases the player on dispose. Variant 1 builds a PlayerView
 * from a Context and binds the player. Variant 2 rebinds an existing PlayerView. Every other
 * variant returns a handle that releases the player only if it is non-null.
 */
package app.channel.ui;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import kd.Unit;

import v0.g0_2;

import zd.Function1;

public final class PlayerViewFactory implements Function1 {
    public final int variant;
    public final ExoPlayer $player;

    public PlayerViewFactory(final ExoPlayer player, final int variant) {
        this.variant = variant;
        this.$player = player;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.variant) {
            case 0: {
                ((g0_2)o).getClass();
                // The g0_2 argument is only null-checked. The returned handle releases the player
                // when the effect is disposed.
                return new PlayerDisposable(this.$player, 0);
            }
            case 1: {
                final Context context = (Context)o;
                context.getClass();
                // A new PlayerView is built per call. Its configuration below is applied only on
                // creation, not on later updates.
                final PlayerView playerView = new PlayerView(context);
                final PlayerView playerView2 = playerView;
                playerView2.setPlayer(this.$player);
                // Hides the view's built-in playback controls.
                playerView2.setUseController(false);
                playerView2.setResizeMode(4);
                playerView2.setBackgroundColor(-16777216);
                return playerView2;
            }
            case 2: {
                final PlayerView playerView3 = (PlayerView)o;
                playerView3.getClass();
                // Setting the player on a reused view keeps it attached to this player even if the
                // view was created for another one.
                playerView3.setPlayer(this.$player);
                return Unit.INSTANCE;
            }
            default: {
                ((g0_2)o).getClass();
                // Passes variant 1 so the handle tolerates a null player.
                return new PlayerDisposable(this.$player, 1);
            }
        }
    }
}
