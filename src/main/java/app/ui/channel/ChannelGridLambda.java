/*
 * Registers list entries on a c0.h_2 receiver: one entry per element of items, each built with
 * SelectableItem around a clamped index taken from columns, then, if content is non-null, one more
 * entry made from ViewAllButtonContent and keyed from "view_all_live_" and the title.
 */
package app.ui.channel;

import items.ItemKeyLambda;
import app.epg.SelectableItem;
import items.ViewAllButtonContent;
import keys.IndexedKeyLambda;
import playlist.ContentTypeLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelGridLambda implements Function1 {
    public final Function1 footer;
    public final List items;
    public final int columns;
    public final int spacing;
    public final Function0 content;
    public final String title;

    public ChannelGridLambda(int columns, List items, Function0 content, String title, Function1 footer, int spacing) {
        this.columns = columns;
        this.items = items;
        this.content = content;
        this.title = title;
        this.footer = footer;
        this.spacing = spacing;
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
            // With 5 items a columns value of 7 becomes 4; with an empty list every value becomes
            // -1, the same as any negative one.
            index = items.size() - 1;
        }
        ItemKeyLambda onClick = new ItemKeyLambda(27);
        p.o(items.size(), new IndexedKeyLambda(onClick, items, 27), new ContentTypeLambda(items, 29), new d1.h_2(-1091073711, new SelectableItem(items, index, this.footer, 1), true));
        Function0 function0 = this.content;
        String title = this.title;
        // The extra entry is added only when content is non-null, after the per-item entries.
        if (function0 != null) {
            c0.h_2.n(p, a2.q_2.l("view_all_live_", title), new d1.h_2(-1984113046, new ViewAllButtonContent(this.spacing, function0, 3), true), 2);
        }
        return Unit.INSTANCE;
    }
}
