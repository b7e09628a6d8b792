/*
 * Captures the arguments of TvComponents.InfoPairText and replays them with the Composer passed to
 * invoke, which requires a non-null Integer second argument but ignores its value.
 */
package app.ui.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import components.TvComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import o1.t0_2;

public final class ChannelRowLambda implements Function2 {
    public final Modifier modifier;
    public final t0_2 typography;
    public final d1.h_2 colors;
    public final boolean enabled;
    public final Function0 content;
    public final float spacing;
    public final float elevation;
    public final int flags;
    public final int extra;

    public ChannelRowLambda(Function0 content, Modifier modifier, t0_2 typography, float spacing, boolean enabled, float elevation, d1.h_2 colors, int flags, int extra) {
        this.content = content;
        this.modifier = modifier;
        this.typography = typography;
        this.spacing = spacing;
        this.enabled = enabled;
        this.elevation = elevation;
        this.colors = colors;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        // flags is sent with its lowest bit set through v0.v_2.H and extra as is; the other values
        // pass through unchanged, in the order the constructor took them.
        TvComponents.InfoPairText(this.content, this.modifier, this.typography, this.spacing, this.enabled, this.elevation, this.colors, p, v0.v_2.H(this.flags | 1), this.extra);
        return Unit.INSTANCE;
    }
}
