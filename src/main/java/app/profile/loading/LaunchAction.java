/*
 * Builds the content of one navigation destination. When invoked with a state holder, a navigation
 * entry, a Composer and an integer, it renders the shows list for kind 0 or the movie list for any
 * other kind, using the stored callbacks and view model. Before rendering, it caches three
 * callbacks on the composer. A CategoryUrlEncoder and an ActionFactory are both bound to the
 * navigation host and rebuilt when that host instance changes. A NoOpAction is built once. The
 * kind also decides the selector each host-bound callback receives.
 */
package app.profile.loading;

import androidx.lifecycle.ViewModel;
import app.background.ActionFactory;
import app.browse.MovieListScreen;
import app.content2.ForyouViewModel;
import app.content2.MoviesViewModelState;
import app.shows.ShowsScreenKt;
import callbacks.NoOpAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import navigation.NavEntryHolder;
import navigation.NavigationHost;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKey;
import scopes.Snapshot;

public final class LaunchAction implements Function4 {
    /**
     * 0 selects the shows branch and requires viewModel to be a ForyouViewModel. Any other value
     * selects the movie branch and requires a MoviesViewModelState; otherwise the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Function1 onAction;
    public final Function1 onSecondaryAction;
    public final NavigationHost scope;
    public final Function0 onBack;
    public final ViewModel viewModel;

    public LaunchAction(final Function1 onAction, final Function1 onSecondaryAction, final NavigationHost scope, final Function0 onBack, final ViewModel viewModel, final int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.scope = scope;
        this.onBack = onBack;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object v, final Object v2, final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final ForyouViewModel foryouViewModel = (ForyouViewModel)this.viewModel;
                final Snapshot saveableStateHolder = (Snapshot)v;
                final NavEntryHolder entry = (NavEntryHolder)v2;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // The state holder and the entry are only null-checked here; neither is read
                // otherwise.
                saveableStateHolder.getClass();
                entry.getClass();
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                final NavigationHost scope = this.scope;
                // The encoder is rebuilt only when the navigation host instance differs from the
                // cached one or nothing is cached yet. Otherwise the stored instance is reused, so
                // ShowsContent keeps receiving the same callback object.
                final boolean i = composerImpl.changedInstance(scope);
                Object o3 = composerImpl.rememberedValue();
                final ComposerKey empty = ComposerEmpty.EMPTY;
                if (i || o3 == empty) {
                    o3 = new CategoryUrlEncoder(scope, 2);
                    composerImpl.updateRememberedValue(o3);
                }
                final boolean i2 = composerImpl.changedInstance(scope);
                Object o4 = composerImpl.rememberedValue();
                if (i2 || o4 == empty) {
                    o4 = new ActionFactory(scope, 4);
                    composerImpl.updateRememberedValue(o4);
                }
                // This cache is not keyed on the host. The NoOpAction is created the first time
                // the slot is empty and reused after that.
                Object l3 = composerImpl.rememberedValue();
                if (l3 == empty) {
                    l3 = new NoOpAction(13);
                    composerImpl.updateRememberedValue(l3);
                }
                // The three cached objects are cast to the function types ShowsContent takes. The
                // trailing integer is passed as given on every call.
                ShowsScreenKt.ShowsContent(this.onAction, this.onSecondaryAction, (Function3)o3, (Function1)o4, (Function1)l3, this.onBack, foryouViewModel, composerImpl, 16998400);
                break;
            }
            default: {
                final MoviesViewModelState state = (MoviesViewModelState)this.viewModel;
                final Snapshot saveableStateHolder2 = (Snapshot)v;
                final NavEntryHolder entry2 = (NavEntryHolder)v2;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                saveableStateHolder2.getClass();
                entry2.getClass();
                final ComposerImpl composerImpl2 = (ComposerImpl)composer2;
                final NavigationHost scope2 = this.scope;
                final boolean i3 = composerImpl2.changedInstance(scope2);
                Object o5 = composerImpl2.rememberedValue();
                final ComposerKey empty2 = ComposerEmpty.EMPTY;
                if (i3 || o5 == empty2) {
                    // Same caching as the shows branch, except the encoder and the ActionFactory
                    // get selectors 0 and 2 instead of 2 and 4.
                    o5 = new CategoryUrlEncoder(scope2, 0);
                    composerImpl2.updateRememberedValue(o5);
                }
                final boolean i4 = composerImpl2.changedInstance(scope2);
                Object o6 = composerImpl2.rememberedValue();
                if (i4 || o6 == empty2) {
                    o6 = new ActionFactory(scope2, 2);
                    composerImpl2.updateRememberedValue(o6);
                }
                Object l6 = composerImpl2.rememberedValue();
                if (l6 == empty2) {
                    l6 = new NoOpAction(13);
                    composerImpl2.updateRememberedValue(l6);
                }
                MovieListScreen.MovieListContent(this.onAction, this.onSecondaryAction, (Function3)o5, (Function1)o6, (Function1)l6, this.onBack, state, composerImpl2, 16998400);
                break;
            }
        }
        // Both branches return Unit; rendering and caching are the only effects.
        return Unit.INSTANCE;
    }
}
