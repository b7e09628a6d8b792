/*
 * Captures the arguments of TvComponents.ScreenContent and calls it with the Composer given to
 * invoke; the second argument must be a non-null Integer, though its value is unused. Values go
 * out in the same order the constructor takes them, which differs from the field declaration
 * order.
 */
package app.ui.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import components.TvComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import o1.t0_2;

public final class ChannelScreenLambda implements Function2 {
    public final Function0 content;
    public final Modifier modifier;
    public final u1.g_2 painter;
    public final t0_2 typography;
    public final boolean enabled;
    public final long color;
    public final float elevation;
    public final float radius;
    public final int flags;
    public final int extra;
    public final String name;
    public final float spacing;

    public ChannelScreenLambda(String name, Function0 content, Modifier modifier, u1.g_2 painter, t0_2 typography, float spacing, boolean enabled, long color, float elevation, float radius, int flags, int extra) {
        this.name = name;
        this.content = content;
        this.modifier = modifier;
        this.painter = painter;
        this.typography = typography;
        this.spacing = spacing;
        this.enabled = enabled;
        this.color = color;
        this.elevation = elevation;
        this.radius = radius;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        String name = this.name;
        Function0 content = this.content;
        Modifier modifier = this.modifier;
        // Only flags is altered on the way out, with its lowest bit set before v0.v_2.H; extra and
        // the copied name, content and modifier locals pass unchanged.
        TvComponents.ScreenContent(name, content, modifier, this.painter, this.typography, this.spacing, this.enabled, this.color, this.elevation, this.radius, p, v0.v_2.H(this.flags | 1), this.extra);
        return Unit.INSTANCE;
    }
}
