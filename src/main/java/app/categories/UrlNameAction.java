/*
 * Takes a category name and applies it through updateChannelCategory. kind 0 uses the playlist URL
 * of a Standalone key; kind 1 repeats the call for every playlist URL in an XtreamGroup. Which
 * kind applies depends only on the constructor's argument order.
 */
package app.categories;

import app.content.PlaylistWithStats;
import app.refresh.HomeViewModel;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlNameAction implements Function1 {
    public final GroupKey profile;
    public final HomeViewModel viewModel;
    public final int kind;

    /**
     * Key first and view model second sets kind 1, so the key must be an XtreamGroup; the reverse
     * order sets kind 0 and needs a Standalone.
     */
    public UrlNameAction(GroupKey sortBy, HomeViewModel homeViewModel) {
        this.kind = 1;
        this.profile = sortBy;
        this.viewModel = homeViewModel;
    }

    public UrlNameAction(HomeViewModel homeViewModel, GroupKey sortBy) {
        this.kind = 0;
        this.viewModel = homeViewModel;
        this.profile = sortBy;
    }

    @Override
    public final Object invoke(Object p1) {
        int i2 = this.kind;
        HomeViewModel homeViewModel = this.viewModel;
        GroupKey standalone = this.profile;
        switch (i2) {
            case 0:
                String name = (String) p1;
                // A null name throws here, before any update.
                name.getClass();
                String str = ((Standalone) standalone).getStats().playlist.getUrl();
                homeViewModel.updateChannelCategory(str, name);
                return Unit.INSTANCE;
            default:
                String name2 = (String) p1;
                name2.getClass();
                // Each playlist in the group gets the same name, in list order; an empty list
                // makes no calls.
                Iterator it = ((XtreamGroup) standalone).group.playlists.iterator();
                while (it.hasNext()) {
                    String str2 = ((PlaylistWithStats) it.next()).playlist.getUrl();
                    String str3 = str2;
                    String str4 = name2;
                    homeViewModel.updateChannelCategory(str3, str4);
                }
                return Unit.INSTANCE;
        }
    }
}
