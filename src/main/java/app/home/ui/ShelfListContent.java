/*
 * Two lambdas in one class, chosen by which constructor ran: id 0 fills a LazyColumn with a
 * section item per non-empty channel kind, and id 1 turns an int into a ProgressState built with
 * the converted map and passes it to the stored callback.
 */
package app.home.ui;

import app.flow2.LazyListScope;
import app.search.ChannelKind;
import collections.EmptyList;
import collections.MapUtils;
import compose.ComposableLambda;
import functions.Function1;
import java.util.List;
import java.util.Map;
import lang.Unit;
import progress.ProgressState;

public final class ShelfListContent implements Function1 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final Map f$1;

    /**
     * Argument order selects the behavior: (Map, Function1) gives id 0, (Function1, Map) gives id
     * 1.
     */
    public ShelfListContent(Map map, Function1 function1) {
        this.$r8$classId = 0;
        this.f$1 = map;
        this.f$0 = function1;
    }

    public ShelfListContent(Function1 function1, Map map) {
        this.$r8$classId = 1;
        this.f$0 = function1;
        this.f$1 = map;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                LazyListScope LazyColumn = (LazyListScope) obj;
                LazyColumn.getClass();
                Map map = (Map) this.f$1;
                List list = (List) map.get(ChannelKind.SHOW);
                // A kind missing from the map is treated like an empty list, so it adds no item.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                Function1 function1 = this.f$0;
                // Sections are added in the fixed order SHOW, MOVIE, LIVE whatever the map's
                // order; e.g. SHOW=[a] with LIVE=[] and no MOVIE entry yields one item.
                if (!list.isEmpty()) {
                    LazyListScope.item$default(LazyColumn, null, new ComposableLambda(-1106721576, new SectionContent(0, list, function1), true), 3);
                }
                List list2 = (List) map.get(ChannelKind.MOVIE);
                if (list2 == null) {
                    list2 = EmptyList.INSTANCE;
                }
                if (!list2.isEmpty()) {
                    LazyListScope.item$default(LazyColumn, null, new ComposableLambda(1472051457, new SectionContent(1, list2, function1), true), 3);
                }
                List list3 = (List) map.get(ChannelKind.LIVE);
                if (list3 == null) {
                    list3 = EmptyList.INSTANCE;
                }
                if (!list3.isEmpty()) {
                    LazyListScope.item$default(LazyColumn, null, new ComposableLambda(609747296, new SectionContent(2, list3, function1), true), 3);
                }
                return Unit.INSTANCE;
            default:
                // The argument must be an Integer here, or the cast throws.
                int intValue = ((Integer) obj).intValue();
                // Only the int and the converted map are supplied; the other fields get zero, null
                // or 0.0f values.
                ProgressState progressState = new ProgressState(intValue, MapUtils.toMap((Map) this.f$1), (String) null, 0, 0, 0, 0, 0, 0.0f, 0, (String) null, 2044);
                ((Function1) this.f$0).invoke(progressState);
                return Unit.INSTANCE;
        }
    }
}
