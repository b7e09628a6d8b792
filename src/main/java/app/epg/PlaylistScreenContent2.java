/*
 * Captures the full argument list of the PlaylistScreen composable and calls it again with those
 * values when invoked with a composer. The fields cover the screen's settings and data: kind,
 * enabled flag, title, source, width and height, and a validation header. They also hold item and
 * filter functions, callbacks for refresh, settings, close, item clicks, play, favorite, delete,
 * search, sort and retry, plus query, hint, loading state and a Modifier. The object holds no
 * logic of its own.
 */
package app.epg;

import ui.Modifier;
import java.util.List;
import model.ProgressState;
import runtime.Composer;
import runtime.ComposablesKt;
import functions.Function1;
import functions.Function2;
import functions.Function3;
import functions.SuspendCallback;
import functions.ZeroArgFunction;
import lang.Unit;

public final class PlaylistScreenContent2 implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final String title;
    public final ProgressState source;
    public final int width;
    public final int height;
    /**
     * The header is an XtreamValidationResult and is passed through to the screen unchanged.
     */
    public final XtreamValidationResult header;
    public final Function2 itemProvider;
    public final Function3 onQueryChange;
    public final Function3 onFilterChange;
    public final ZeroArgFunction onRefresh;
    public final ZeroArgFunction onSettings;
    public final ZeroArgFunction onClose;
    public final SuspendCallback onItemClick;
    public final Function1 onItemLongClick;
    public final ZeroArgFunction onPlay;
    public final ZeroArgFunction onFavorite;
    public final ZeroArgFunction onDelete;
    /**
     * The actions list is passed by reference, so changes the caller makes to it later are seen
     * when this object is invoked.
     */
    public final List actions;
    public final Function1 onSearch;
    public final Function1 onSort;
    public final String query;
    public final String hint;
    public final boolean loading;
    public final ZeroArgFunction onRetry;
    public final Modifier theme;

    /**
     * Parameter order matches the order PlaylistScreen receives them in invoke, up to the composer
     * argument.
     */
    public PlaylistScreenContent2(int kind, boolean enabled, String title, ProgressState source, int width, int height, XtreamValidationResult header, Function2 itemProvider, Function3 onQueryChange, Function3 onFilterChange, ZeroArgFunction onRefresh, ZeroArgFunction onSettings, ZeroArgFunction onClose, SuspendCallback onItemClick, Function1 onItemLongClick, ZeroArgFunction onPlay, ZeroArgFunction onFavorite, ZeroArgFunction onDelete, List actions, Function1 onSearch, Function1 onSort, String query, String hint, boolean loading, ZeroArgFunction onRetry, Modifier theme, int changedFlags) {
        this.kind = kind;
        this.enabled = enabled;
        this.title = title;
        this.source = source;
        this.width = width;
        this.height = height;
        this.header = header;
        this.itemProvider = itemProvider;
        this.onQueryChange = onQueryChange;
        this.onFilterChange = onFilterChange;
        this.onRefresh = onRefresh;
        this.onSettings = onSettings;
        this.onClose = onClose;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onPlay = onPlay;
        this.onFavorite = onFavorite;
        this.onDelete = onDelete;
        this.actions = actions;
        this.onSearch = onSearch;
        this.onSort = onSort;
        this.query = query;
        this.hint = hint;
        this.loading = loading;
        this.onRetry = onRetry;
        this.theme = theme;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Every stored field is forwarded in declaration order, followed by the composer and the
        // result of updateChangedFlags(1).
        CoroutineUtil.PlaylistScreen(this.kind, this.enabled, this.title, this.source, this.width, this.height, this.header, this.itemProvider, this.onQueryChange, this.onFilterChange, this.onRefresh, this.onSettings, this.onClose, this.onItemClick, this.onItemLongClick, this.onPlay, this.onFavorite, this.onDelete, this.actions, this.onSearch, this.onSort, this.query, this.hint, this.loading, this.onRetry, this.theme, composer, ComposablesKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
