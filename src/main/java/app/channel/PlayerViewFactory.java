/*
 * Creates the Android PlayerView for a player, as a function from Context to View. Both variants
 * build the same view. It is bound to the given player, has the built-in controller turned off,
 * takes its resize mode from the resizeMode state at creation time, has a black background and
 * keeps the built-in subtitle view hidden.
 */
package app.channel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class PlayerViewFactory implements Function1 {
    public final int variant;
    public final Player player;
    public final MutableState resizeMode;

    public PlayerViewFactory(Player player, MutableState resizeMode, int variant) {
        this.variant = variant;
        this.player = player;
        this.resizeMode = resizeMode;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = null;
        switch (this.variant) {
            case 0:
                Context it = (Context) obj;
                PlayerView playerView = new PlayerView(it);
                playerView.setPlayer(this.player);
                playerView.setUseController(false);
                // Read once when the view is created, so a later change to resizeMode is not
                // applied by this factory; the state must hold a Number.
                playerView.setResizeMode(((Number) this.resizeMode.getValue()).intValue());
                // Letterbox areas show black.
                playerView.setBackgroundColor(Color.BLACK);
                View subtitleView = playerView.getSubtitleView();
                if (subtitleView != null) {
                    // The built-in subtitle view is hidden, and the platform may return null when
                    // there is none.
                    subtitleView.setVisibility(View.GONE);
                }
                view = playerView;
                break;
            // Same steps as case 0, so a change to one branch has to be copied to the other to
            // keep the views alike.
            default:
                Context it2 = (Context) obj;
                PlayerView playerView2 = new PlayerView(it2);
                playerView2.setPlayer(this.player);
                playerView2.setUseController(false);
                playerView2.setResizeMode(((Number) this.resizeMode.getValue()).intValue());
                playerView2.setBackgroundColor(Color.BLACK);
                View subtitleView2 = playerView2.getSubtitleView();
                if (subtitleView2 != null) {
                    subtitleView2.setVisibility(View.GONE);
                }
                view = playerView2;
                break;
        }
        return view;
    }
}
