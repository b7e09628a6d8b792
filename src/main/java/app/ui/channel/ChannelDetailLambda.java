/*
 * Captures every argument of ContextMenuKt.ContextMenuBody at construction and replays them when
 * invoked with a Composer. The second invoke argument must be a non-null Integer, but its value is
 * ignored. The maps arrive typed as Map, are kept in Object fields and are cast back when passed
 * on, and the three int flag values are each treated differently on the way out.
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
import java.util.Map;

public final class ChannelDetailLambda implements Function2 {
    public final String title;
    public final List items;
    public final Function1 header;
    public final Modifier modifier;
    public final Function1 footer;
    /**
     * This and the other map fields are only ever set from Map parameters, so the casts in invoke
     * cannot fail, even for null.
     */
    public final Object groups;
    public final Object ids;
    public final Object icons;
    public final Object colors;
    public final Object sizes;
    public final Object titles;
    public final Function1 empty;
    public final int columns;
    public final float spacing;
    public final float padding;
    public final int flags;
    public final int flagsA;
    public final float elevation;
    public final int flagsB;
    public final int flagsC;
    public final Function0 content;
    public final c0.d0_2 shape;
    public final boolean enabled;

    public ChannelDetailLambda(String title, List items, Function1 header, Modifier modifier, Map groups, Map ids, Map icons, Map colors, Map sizes, Map titles, Function1 footer, Function0 content, int columns, boolean enabled, float spacing, float padding, float elevation, c0.d0_2 shape, int flags, Function1 empty, int flagsA, int flagsB, int flagsC) {
        this.title = title;
        this.items = items;
        this.header = header;
        this.modifier = modifier;
        this.groups = groups;
        this.ids = ids;
        this.icons = icons;
        this.colors = colors;
        this.sizes = sizes;
        this.titles = titles;
        this.footer = footer;
        this.content = content;
        this.columns = columns;
        this.enabled = enabled;
        this.spacing = spacing;
        this.padding = padding;
        this.elevation = elevation;
        this.shape = shape;
        this.flags = flags;
        this.empty = empty;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer p = (Composer) arg0;
        ((Integer) arg1).getClass();
        // Arguments follow constructor order; flagsA is passed with its lowest bit set through
        // v0.v_2.H, flagsB goes through v0.v_2.H unchanged and flagsC is passed as is, so changing
        // any of these alters what ContextMenuBody receives.
        ContextMenuKt.ContextMenuBody(this.title, this.items, this.header, this.modifier, (Map) this.groups, (Map) this.ids, (Map) this.icons, (Map) this.colors, (Map) this.sizes, (Map) this.titles, this.footer, this.content, this.columns, this.enabled, this.spacing, this.padding, this.elevation, this.shape, this.flags, this.empty, p, v0.v_2.H(this.flagsA | 1), v0.v_2.H(this.flagsB), this.flagsC);
        return Unit.INSTANCE;
    }
}
