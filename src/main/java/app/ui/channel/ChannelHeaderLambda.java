/*
 * Captures all arguments of TvComponents.IconTextButton and calls it with the Composer passed to
 * invoke; the Integer second argument only has to be non-null, as getClass is called on it. The
 * constructor takes parameters in the same order as the call, while the fields are declared in a
 * different order.
 */
package app.ui.channel;

import a0.u0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import components.TvComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import o1.t0_2;

public final class ChannelHeaderLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final u0_2 shape;
    public final Function0 content;
    public final long color;
    public final float elevation;
    public final u1.g_2 painter;
    public final int flags;
    public final int extra;
    public final t0_2 typography;
    public final boolean enabled;

    public ChannelHeaderLambda(String title, Function0 content, Modifier modifier, u1.g_2 painter, boolean enabled, t0_2 typography, long color, float elevation, u0_2 shape, int flags, int extra) {
        this.title = title;
        this.content = content;
        this.modifier = modifier;
        this.painter = painter;
        this.enabled = enabled;
        this.typography = typography;
        this.color = color;
        this.elevation = elevation;
        this.shape = shape;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        // flags reaches IconTextButton with its lowest bit set via v0.v_2.H, while extra is passed
        // unchanged.
        TvComponents.IconTextButton(this.title, this.content, this.modifier, this.painter, this.enabled, this.typography, this.color, this.elevation, this.shape, p, v0.v_2.H(this.flags | 1), this.extra);
        return Unit.INSTANCE;
    }
}
