/*
 * Captures a ContinueWatchingSummary, a click callback, modifier, elevation, an ExoPlayer and an
 * enabled flag, and passes them to ContinueWatchingCards.ContinueWatchingPlayerCard with the
 * Composer given to invoke. The second invoke argument must be a non-null Integer; its value is
 * not read.
 */
package app.ui.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.m3u.data.database.model.ContinueWatchingSummary;

import contextmenu.ContinueWatchingCards;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContinueWatchingPlayerLambda implements Function2 {
    public final ContinueWatchingSummary summary;
    public final Modifier modifier;
    public final float elevation;
    public final Function0 onClick;
    public final int flags;
    public final ExoPlayer player;
    public final boolean enabled;

    public ContinueWatchingPlayerLambda(ContinueWatchingSummary summary, Function0 onClick, Modifier modifier, float elevation, ExoPlayer player, boolean enabled, int flags) {
        this.summary = summary;
        this.onClick = onClick;
        this.modifier = modifier;
        this.elevation = elevation;
        this.player = player;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        // The player is handed over as captured, not created here; flags gets its lowest bit set
        // before v0.v_2.H.
        ContinueWatchingCards.ContinueWatchingPlayerCard(this.summary, this.onClick, this.modifier, this.elevation, this.player, this.enabled, p, v0.v_2.H(this.flags | 1));
        return Unit.INSTANCE;
    }
}
