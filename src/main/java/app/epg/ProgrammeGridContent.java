/*
 * One-argument content builder with two modes set by the constructor: given a List it adds one
 * entry per list item through the scope argument, and given an m1.r_2 value it adds rows built
 * from a generated days list to the grid scope. Both modes pass selectedIndex and itemContent down
 * to the per-item drawing.
 */
package app.epg;

import java.util.ArrayList;
import java.util.List;

import app.categories.WeekRowItems;
import app.ui.playlist.PlaylistItemKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgrammeGridContent implements Function1 {
    /**
     * Holds a List in mode 0 and an m1.r_2 in mode 1; invoke casts it back by mode.
     */
    public final Object items;
    public final int mode;
    public final int selectedIndex;
    public final Function1 itemContent;

    public ProgrammeGridContent(int selectedIndex, List list, Function1 function1) {
        this.mode = 0;

        this.items = list;
        this.selectedIndex = selectedIndex;
        this.itemContent = function1;
    }


    public ProgrammeGridContent(int selectedIndex, m1.r_2 scrollNavigator, Function1 function1) {
        this.mode = 1;

        this.selectedIndex = selectedIndex;
        this.items = scrollNavigator;
        this.itemContent = function1;
    }


    @Override
    public final Object invoke(Object obj) {

        switch (this.mode) {
            case 0:
                List items = (List) this.items;
                d0.i_2 lazyListScope = (d0.i_2) obj;
                lazyListScope.getClass();

                // Entry count is items.size(); keys come from PlaylistItemKey over the same list,
                // and each entry is drawn by SelectableItem with selectedIndex and itemContent.
                lazyListScope.n(items.size(), null, null, new PlaylistItemKey(items, 8), new d1.h_2(699646206, new SelectableItem(items, selectedIndex, itemContent, 0), true));
                break;
            default:
                m1.r_2 navigator = (m1.r_2) this.items;
                c0.h_2 lazyGridScope = (c0.h_2) obj;
                lazyGridScope.getClass();

                ArrayList days = ld.m_2.p0(j6.r_2.k0(0, 30), 7);
                int size = days.size();
                // The row count handed to p below is the size of the same days list WeekRowItems
                // reads.
                WeekRowItems weekRows = new WeekRowItems(days, this.selectedIndex, navigator, this.itemContent);
                c0.h_2.p(lazyGridScope, size, null, new d1.h_2(160207702, weekRows, true), 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
