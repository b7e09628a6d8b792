/*
 * Renders one of three count cards (live channels, movies or series) for a playlist inside a lazy
 * list item, chosen by the kind given at construction. invoke dispatches on kind: 0 goes to the
 * live card, 1 to movies and every other value to series. Each card reads its count from the
 * PlaylistWithStats and takes a fixed color from SettingsScreens. It also gets a remembered click
 * action that wraps onSelect together with the playlist.
 */
package app.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import lazy.ItemScope;
import app.content.PlaylistWithStats;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.Composers;

public final class CategoryTabLambda implements Function3 {
    public final int kind;
    public final PlaylistWithStats playlistSource;
    public final Function1 onSelect;

    public CategoryTabLambda(int kind, PlaylistWithStats playlistWithStats, Function1 function1) {
        this.kind = kind;
        this.playlistSource = playlistWithStats;
        this.onSelect = function1;
    }

    private final Object invokeMovies(Object obj, Object obj2, Object obj3) {
        ItemScope itemScope = (ItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // getClass on the item scope only serves to throw if the scope is null; the scope is not
        // read further.
        itemScope.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // shouldExecute receives bit 0 of the changed flags and whether bits 0 and 4 differ from
        // the value 16. When it declines, the whole card group is skipped with skipToGroupEnd.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            int count = this.playlistSource.movieCount;
            long color = SettingsScreens.MoviesColor;
            Function1 function1 = this.onSelect;
            // The action is rebuilt only when onSelect or the playlist instance changed, or when
            // the slot is still empty. Otherwise the remembered action from the previous
            // composition is reused, so the card keeps a stable callback.
            boolean changed = composerImpl.changed(function1) | composerImpl.changedInstance(this.playlistSource);
            Object action = composerImpl.rememberedValue();
            if (changed || action == Composers.EMPTY) {
                // Movies use tag 2 in PlaylistDeferredInvoke, unlike the kind value 1 that routes
                // to this method. Series use 1 and live uses 0, so the tag and the kind only match
                // for live.
                action = new PlaylistDeferredInvoke(2, this.playlistSource, function1);
                composerImpl.updateRememberedValue(action);
            }
            SettingsScreens.CountCard("Movies", count, color, (Function0) action, composerImpl, 390);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private final Object invokeSeries(Object obj, Object obj2, Object obj3) {
        ItemScope itemScope = (ItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        itemScope.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            int count = this.playlistSource.seriesCount;
            long color = SettingsScreens.SeriesColor;
            Function1 function1 = this.onSelect;
            boolean changed = composerImpl.changed(function1) | composerImpl.changedInstance(this.playlistSource);
            Object action = composerImpl.rememberedValue();
            if (changed || action == Composers.EMPTY) {
                action = new PlaylistDeferredInvoke(1, this.playlistSource, function1);
                composerImpl.updateRememberedValue(action);
            }
            SettingsScreens.CountCard("Series", count, color, (Function0) action, composerImpl, 390);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private final Object invokeLive(Object obj, Object obj2, Object obj3) {
        ItemScope itemScope = (ItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        itemScope.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            int count = this.playlistSource.channelCount;
            long color = SettingsScreens.LiveColor;
            Function1 function1 = this.onSelect;
            boolean changed = composerImpl.changed(function1) | composerImpl.changedInstance(this.playlistSource);
            Object action = composerImpl.rememberedValue();
            if (changed || action == Composers.EMPTY) {
                action = new PlaylistDeferredInvoke(0, this.playlistSource, function1);
                composerImpl.updateRememberedValue(action);
            }
            SettingsScreens.CountCard("Live", count, color, (Function0) action, composerImpl, 390);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;

        switch (kind) {
            case 0:
                // Values outside 0 and 1, including negatives, fall through to the series card.
                return this.invokeLive(obj, obj2, obj3);
            case 1:
                return this.invokeMovies(obj, obj2, obj3);
            default:
                return this.invokeSeries(obj, obj2, obj3);
        }
    }

}
