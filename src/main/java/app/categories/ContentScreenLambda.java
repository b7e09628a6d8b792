/*
 * Composable wrapper that captures sixteen screen values and, when invoked with a Composer,
 * forwards all of them to SettingsScreens.SourceList. It holds no logic of its own, so all
 * behaviour lives in the callee.
 */
package app.categories;

import app.functions.Function1;
import app.functions.Function2;
import app.functions.ZeroArgFunction;
import app.lang.Unit;
import app.refresh.RefreshState;
import app.state.ComposablesKt;
import app.state.Composer;

public final class ContentScreenLambda implements Function2 {
    public final GroupKey pageState;
    public final Function1 header;
    public final String screenTitle;
    public final Function1 emptyState;
    public final String subtitle;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onLoadMore;
    public final ZeroArgFunction onRefresh;
    public final ZeroArgFunction onRetry;
    public final ZeroArgFunction onSearch;
    public final Function1 onItemClick;
    public final Function1 content;
    public final Function1 footer;
    public final boolean showBack;
    public final RefreshState filter;

    /**
     * Parameters arrive in the order SourceList expects, so each value passes through by position.
     * The seventh to tenth arguments map to onItemClick, header, footer and emptyState, in that
     * order, and the thirteenth becomes sectionHeader.
     */
    public ContentScreenLambda(GroupKey group, String title, boolean showBackButton, String subtitle, RefreshState filter, ZeroArgFunction zeroArgFunction, Function1 function1, Function1 function12, Function1 function13, Function1 function14, ZeroArgFunction zeroArgFunction2, ZeroArgFunction zeroArgFunction3, Function2 function2, Function1 function15, ZeroArgFunction zeroArgFunction4, ZeroArgFunction zeroArgFunction5, int i) {
        this.pageState = group;
        this.screenTitle = title;
        this.showBack = showBackButton;
        this.subtitle = subtitle;
        this.filter = filter;
        this.onRefresh = zeroArgFunction;
        this.onItemClick = function1;
        this.header = function12;
        this.footer = function13;
        this.emptyState = function14;
        this.onRetry = zeroArgFunction2;
        this.onLoadMore = zeroArgFunction3;
        this.sectionHeader = function2;
        this.content = function15;
        this.onBack = zeroArgFunction4;
        this.onSearch = zeroArgFunction5;
    }

    public final Function2 sectionHeader;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The first argument must be a Composer, or the cast throws ClassCastException.
        SettingsScreens.SourceList(this.pageState, this.screenTitle, this.showBack, this.subtitle, this.filter, this.onRefresh, this.onItemClick, this.header, this.footer, this.emptyState, this.onRetry, this.onLoadMore, this.sectionHeader, this.content, this.onBack, this.onSearch, (Composer) obj, ComposablesKt.compositeKeyHash(14155777));
        return Unit.INSTANCE;
    }
}
