/*
 * Lays out one scrollable content screen by adding list entries, in a fixed order, to the
 * LazyListScope it receives when invoked. The stored section, scroll navigator, strings, flags and
 * callbacks are handed out to the entry lambdas in this order: detail content, two stats sections,
 * an optional block of category tabs for Xtream groups, a refresh section, and a final screen
 * lambda with the banner and overlay. Every value is fixed at construction, so changed input needs
 * a new instance.
 */
package app.categories;

import app.browse.DetailContent;
import app.content.PlaylistWithStats;
import app.feed.PlaylistScreenLambda;
import app.flow2.LazyListScope;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.ZeroArgFunction;
import app.input.ScrollNavigator;
import app.lambdas.ComposableLambda;
import app.lang.Unit;
import app.refresh.RefreshState;

public final class ContentScreenBuilder implements Function1 {
    public final Function1 banner;
    public final GroupKey sectionState;
    public final Function2 header;
    public final Function1 overlay;
    public final ScrollNavigator listState;
    public final Function1 emptyState;
    public final String query;
    public final Function1 onItemClick;
    public final String title;
    public final Function1 footer;
    public final boolean isLoading;
    public final ZeroArgFunction onRetry;
    public final ZeroArgFunction loadMore;
    public final ZeroArgFunction onRefresh;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onSearch;
    public final RefreshState filter;

    /**
     * Argument order differs from field order: the third argument becomes loadMore and the fifth
     * onItemClick. Callers must therefore match positions, not the field layout.
     */
    public ContentScreenBuilder(GroupKey group, ScrollNavigator scrollNavigator, ZeroArgFunction zeroArgFunction, String str, Function1 function1, boolean z, String str2, RefreshState refreshState, Function2 function2, Function1 function12, Function1 function13, ZeroArgFunction zeroArgFunction2, ZeroArgFunction zeroArgFunction3, ZeroArgFunction zeroArgFunction4, ZeroArgFunction zeroArgFunction5, Function1 function14, Function1 function15) {
        this.sectionState = group;
        this.listState = scrollNavigator;
        this.loadMore = zeroArgFunction;
        this.title = str;
        this.onItemClick = function1;
        this.isLoading = z;
        this.query = str2;
        this.filter = refreshState;
        this.header = function2;
        this.footer = function12;
        this.emptyState = function13;
        this.onRetry = zeroArgFunction2;
        this.onRefresh = zeroArgFunction3;
        this.onBack = zeroArgFunction4;
        this.onSearch = zeroArgFunction5;
        this.banner = function14;
        this.overlay = function15;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        // A null scope throws NullPointerException here, before any entry is added.
        lazyListScope.getClass();
        // Entries appear in call order, so moving a header call reorders the screen.
        LazyListScope.header(lazyListScope, null, new ComposableLambda((-530317030), new DetailContent(this.listState, this.loadMore, this.sectionState, this.title, 1), true), 3);
        LazyListScope.header(lazyListScope, null, new ComposableLambda((-1299460655), new PlaylistStatsSection(this.sectionState, 0), true), 3);
        LazyListScope.header(lazyListScope, null, new ComposableLambda((-1077548974), new PlaylistStatsSection(this.sectionState, 1), true), 3);
        LazyListScope.header(lazyListScope, null, AboutScreenComponents.statsSectionEnd, 3);
        GroupKey groupKey = this.sectionState;
        // Only XtreamGroup sections get the tab block. For any other GroupKey the list goes
        // straight from the stats end marker to the refresh section.
        if (groupKey instanceof XtreamGroup) {
            LazyListScope.header(lazyListScope, null, AboutScreenComponents.xtreamSectionStart, 3);
            XtreamProviderGroup xtreamProviderGroup = ((XtreamGroup) groupKey).group;
            PlaylistWithStats livePlaylist = xtreamProviderGroup.livePlaylist;
            // Each playlist gets a tab only when present. For example, a group with only
            // vodPlaylist set adds one tab, variant 1, between the start and end markers.
            if (livePlaylist != null) {
                LazyListScope.header(lazyListScope, null, new ComposableLambda(814626775, new CategoryTabLambda(0, livePlaylist, this.onItemClick), true), 3);
            }
            PlaylistWithStats vodPlaylist = xtreamProviderGroup.vodPlaylist;
            if (vodPlaylist != null) {
                LazyListScope.header(lazyListScope, null, new ComposableLambda((-1931945138), new CategoryTabLambda(1, vodPlaylist, this.onItemClick), true), 3);
            }
            PlaylistWithStats seriesPlaylist = xtreamProviderGroup.seriesPlaylist;
            if (seriesPlaylist != null) {
                LazyListScope.header(lazyListScope, null, new ComposableLambda(452495503, new CategoryTabLambda(2, seriesPlaylist, this.onItemClick), true), 3);
            }
            LazyListScope.header(lazyListScope, null, AboutScreenComponents.xtreamSectionEnd, 3);
        }
        // The refresh section receives the loading flag, query, filter and most callbacks. The
        // exceptions are loadMore, which goes to the detail content, onItemClick, which goes to
        // the tabs, and banner and overlay, which go to the last entry.
        LazyListScope.header(lazyListScope, null, new ComposableLambda((-633725612), new PlaylistRefreshLambda(this.sectionState, this.isLoading, this.query, this.filter, this.header, this.footer, this.emptyState, this.onRetry, this.onRefresh, this.onBack, this.onSearch), true), 3);
        LazyListScope.header(lazyListScope, null, AboutScreenComponents.refreshSectionEnd, 3);
        LazyListScope.header(lazyListScope, null, new ComposableLambda((-189902250), new PlaylistScreenLambda(2, this.sectionState, this.banner, this.overlay), true), 3);
        return Unit.INSTANCE;
    }
}
