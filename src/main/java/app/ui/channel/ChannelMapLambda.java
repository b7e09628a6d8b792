/*
 * Registers one list entry per element of items on a c0.h_2 receiver, each built from
 * ChannelItemContent with a clamped index taken from columns, the item list, the six maps, style
 * and the header, footer and empty callbacks.
 */
package app.ui.channel;

import items.ItemKeyLambda;
import keys.IndexedKeyLambda;
import playlist.ContentTypeLambda;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import v0.z0_2;

public final class ChannelMapLambda implements Function1 {
    public final Function1 header;
    public final Function1 footer;
    public final Function1 empty;
    public final List items;
    /**
     * The map fields are stored as Object but only assigned from Map parameters, so the casts in
     * invoke always succeed.
     */
    public final Object titles;
    public final Object groups;
    public final Object icons;
    public final Object ids;
    public final int columns;
    public final Object colors;
    public final Object sizes;
    public final z0_2 style;

    public ChannelMapLambda(int columns, List items, Map groups, Map titles, Map ids, Map icons, Map colors, Map sizes, z0_2 style, Function1 header, Function1 footer, Function1 empty) {
        this.columns = columns;
        this.items = items;
        this.groups = groups;
        this.titles = titles;
        this.ids = ids;
        this.header = header;
        this.icons = icons;
        this.colors = colors;
        this.sizes = sizes;
        this.footer = footer;
        this.empty = empty;
        this.style = style;
    }

    @Override
    public final Object invoke(Object arg0) {
        c0.h_2 p = (c0.h_2) arg0;
        p.getClass();
        int index = this.columns;
        List items = this.items;
        // Keep the selected index within the list bounds.
        if (index < 0) {
            index = -1;
        } else if (index >= items.size()) {
            // For 3 items, columns 5 becomes 2; for an empty list, 0 becomes -1, the same as every
            // negative value.
            index = items.size() - 1;
        }
        ItemKeyLambda onClick = new ItemKeyLambda(28);
        p.o(items.size(), new IndexedKeyLambda(onClick, items, 26), new ContentTypeLambda(items, 28), new d1.h_2(-1091073711, new ChannelItemContent(index, items, (Map) groups, (Map) titles, (Map) ids, (Map) icons, (Map) colors, (Map) sizes, style, header, footer, empty), true));
        return Unit.INSTANCE;
    }
}
