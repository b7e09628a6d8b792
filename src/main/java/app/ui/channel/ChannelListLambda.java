/*
 * Holds the arguments of ContextMenuKt.ContextMenuTitle and calls it with the Composer given to
 * invoke, after checking that the Integer second argument is non-null. Each captured value is
 * passed on unchanged and in the order the constructor receives it.
 */
package app.ui.channel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import contextmenu.ContextMenuKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ChannelListLambda implements Function2 {
    public final String title;
    public final List items;
    public final Modifier modifier;
    public final float spacing;
    public final float padding;
    public final float elevation;
    public final Function0 content;
    public final c0.d0_2 shape;
    public final Function1 footer;
    public final int flags;
    public final int extra;

    public ChannelListLambda(String title, List items, Function1 footer, Modifier modifier, float spacing, float padding, float elevation, Function0 content, int flags, c0.d0_2 shape, int extra, int flags2) {
        this.title = title;
        this.items = items;
        this.footer = footer;
        this.modifier = modifier;
        this.spacing = spacing;
        this.padding = padding;
        this.elevation = elevation;
        this.content = content;
        this.flags = flags;
        this.shape = shape;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        // The final argument is v0.v_2.H(1) on every call, independent of the captured flags and
        // extra, which go in as ordinary arguments ahead of the Composer.
        ContextMenuKt.ContextMenuTitle(this.title, this.items, this.footer, this.modifier, this.spacing, this.padding, this.elevation, this.content, this.flags, this.shape, this.extra, p, v0.v_2.H(1));
        return Unit.INSTANCE;
    }
}
