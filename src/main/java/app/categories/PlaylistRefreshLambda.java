/*
 * Builds the update section for one lazy list entry that is either an Xtream group of playlists or
 * a standalone playlist. It derives the auto-refresh interval, last refresh time and list of
 * playlist URLs from the entry, and wraps the three refresh callbacks so each is bound to those
 * URLs. Everything is passed, with the edit, delete, EPG and backup callbacks, to
 * SettingsScreens.UpdateSection. The wrapped callbacks are remembered across recompositions and
 * rebuilt when their callback or the URL list changes.
 */
package app.categories;

import java.util.ArrayList;
import java.util.List;

import common.Notifier;
import io.netty.channel.epoll.Failures;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.database.queries.DispatchLambda;
import lazy.ItemScope;
import app.content.PlaylistWithStats;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKey;
import runtime.Composers;
import app.refresh.RefreshState;

public final class PlaylistRefreshLambda implements Function3 {
    public final GroupKey group;
    public final boolean isEnabled;
    public final String displayName;
    public final RefreshState playlistState;
    public final Function2 onRefreshMoviesClick;
    public final Function1 onRefreshSeriesClick;
    public final Function1 onRefreshLiveClick;
    public final Function0 onEditClick;
    public final Function0 onDeleteClick;
    public final Function0 onEpgClick;
    public final Function0 onBackupClick;

    public PlaylistRefreshLambda(GroupKey groupedCategories, boolean isEnabled, String displayName, RefreshState refreshState, Function2 function2, Function1 function1, Function1 function12, Function0 zeroArgFunction, Function0 zeroArgFunction2, Function0 zeroArgFunction3, Function0 zeroArgFunction4) {

        this.group = groupedCategories;
        this.isEnabled = isEnabled;
        this.displayName = displayName;
        this.playlistState = refreshState;
        this.onRefreshMoviesClick = function2;
        this.onRefreshSeriesClick = function1;
        this.onRefreshLiveClick = function12;
        this.onEditClick = zeroArgFunction;
        this.onDeleteClick = zeroArgFunction2;
        this.onEpgClick = zeroArgFunction3;
        this.onBackupClick = zeroArgFunction4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ItemScope itemScope = (ItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        itemScope.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            String interval;
            GroupKey source = this.group;
            // For an Xtream group the interval comes from the first playlist only;
            // CollectionsKt.first throws if the group has no playlists.
            if (source instanceof XtreamGroup xtream) {
                interval = ((PlaylistWithStats) CollectionsKt.first(xtream.group.playlists)).playlist.getAutoRefreshInterval();
            } else {
                // A GroupKey that is neither XtreamGroup nor Standalone reports through
                // Failures.noMatchingBranch, and the method returns null instead of Unit.
                if (!(source instanceof Standalone)) {
                    Failures.noMatchingBranch();
                    return null;
                }
                interval = ((Standalone) source).getStats().playlist.getAutoRefreshInterval();
            }
            long time;
            if (source instanceof XtreamGroup) {
                // Last refresh time follows the same rule: the first playlist of the group, or the
                // standalone playlist.
                time = ((PlaylistWithStats) CollectionsKt.first(((XtreamGroup) source).group.playlists)).playlist.getLastRefreshed();
            } else {
                if (!(source instanceof Standalone)) {
                    Failures.noMatchingBranch();
                    return null;
                }
                time = ((Standalone) source).getStats().playlist.getLastRefreshed();
            }
            List urls;
            if (source instanceof XtreamGroup) {
                Iterable playlists = ((XtreamGroup) source).group.playlists;
                // collectionSizeOrDefault presizes the list to the collection's size, or to 10
                // when playlists is not a Collection.
                ArrayList urlList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playlists, 10));
                urls = urlList;
                // URLs keep the group's order. For playlists A, B and C the list is [urlA, urlB,
                // urlC], while interval and time came from A alone.
                for (Object item : playlists) {
                    urlList.add(((PlaylistWithStats) item).playlist.getUrl());
                }
            } else {
                if (!(source instanceof Standalone)) {
                    Failures.noMatchingBranch();
                    return null;
                }
                // A standalone entry yields a one-element URL list.
                urls = Notifier.listOf(((Standalone) source).getStats().playlist.getUrl());
            }

            Function2 urlsProvider = this.onRefreshMoviesClick;
            // The refresh dispatcher is rebuilt when the Function2 or the URL list differs from
            // the last composition, or on the first composition when the slot is empty.
            boolean providerChanged = composerImpl.changed(urlsProvider) | composerImpl.changed(urls);
            Object dispatch = composerImpl.rememberedValue();
            ComposerKey composerKey = Composers.EMPTY;
            if (providerChanged || dispatch == composerKey) {
                dispatch = new DispatchLambda(urlsProvider, urls, 4);
                composerImpl.updateRememberedValue(dispatch);
            }
            Function1 function1 = (Function1) dispatch;
            Function1 onRefreshSeriesClick = this.onRefreshSeriesClick;
            boolean seriesChanged = composerImpl.changed(onRefreshSeriesClick) | composerImpl.changed(urls);
            Object seriesAction = composerImpl.rememberedValue();
            if (seriesChanged || seriesAction == composerKey) {
                // The series and live wrappers are DeferredListInvoke with tags 0 and 1, each
                // capturing the URL list and its own callback.
                seriesAction = new DeferredListInvoke(0, urls, onRefreshSeriesClick);
                composerImpl.updateRememberedValue(seriesAction);
            }
            Function0 deferredInvoke = (Function0) seriesAction;
            Function1 onRefreshLiveClick = this.onRefreshLiveClick;
            boolean liveChanged = composerImpl.changed(onRefreshLiveClick) | composerImpl.changed(urls);
            Object liveAction = composerImpl.rememberedValue();
            if (liveChanged || liveAction == composerKey) {
                liveAction = new DeferredListInvoke(1, urls, onRefreshLiveClick);
                composerImpl.updateRememberedValue(liveAction);
            }
            // Remembered slots are read in the same order on every composition: dispatcher,
            // series, live. Reordering these reads would hand a callback the wrong remembered
            // object.
            SettingsScreens.UpdateSection(interval, time, this.isEnabled, this.displayName, this.playlistState, function1, deferredInvoke, (Function0) liveAction, this.onEditClick, this.onDeleteClick, this.onEpgClick, this.onBackupClick, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
