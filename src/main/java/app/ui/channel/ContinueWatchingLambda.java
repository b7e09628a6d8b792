/*
 * Captures a ContinueWatchingSummary with its click and remove callbacks, modifier and elevation,
 * and calls ContinueWatchingCards.ContinueWatchingCard with them when invoked with a Composer; the
 * Integer second argument is only null-checked.
 */
package app.ui.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.m3u.data.database.model.ContinueWatchingSummary;

import contextmenu.ContinueWatchingCards;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContinueWatchingLambda implements Function2 {
    public final ContinueWatchingSummary summary;
    public final Modifier modifier;
    public final float elevation;
    public final Function0 onClick;
    public final int flags;
    public final Function0 onRemove;

    public ContinueWatchingLambda(ContinueWatchingSummary summary, Function0 onClick, Function0 onRemove, Modifier modifier, float elevation, int flags) {
        this.summary = summary;
        this.onClick = onClick;
        this.onRemove = onRemove;
        this.modifier = modifier;
        this.elevation = elevation;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        // flags goes out with its lowest bit set through v0.v_2.H; every other value is passed as
        // captured.
        ContinueWatchingCards.ContinueWatchingCard(this.summary, this.onClick, this.onRemove, this.modifier, this.elevation, p, v0.v_2.H(this.flags | 1));
        return Unit.INSTANCE;
    }
}
