/*
 * Deferred action that sends playlist URLs from the captured GroupKey to the view model. Kinds 0
 * and 1 read a Standalone's playlist URL and call showPlaylist or onPlaylistSelected. kind 2 calls
 * showPlaylist for each playlist in an XtreamGroup. Other kinds pass the URL of the playlist that
 * ld.m_2.x0 picks from the group to onPlaylistSelected.
 */
package app.categories;

import app.content.PlaylistWithStats;
import app.refresh.HomeViewModel;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UrlCollector implements Function0 {
    public final HomeViewModel actions;
    public final GroupKey profile;
    public final int kind;

    /**
     * This two-argument constructor always sets kind 2, so the key must be an XtreamGroup.
     */
    public UrlCollector(GroupKey standalone, HomeViewModel homeViewModel) {
        this.kind = 2;
        this.profile = standalone;
        this.actions = homeViewModel;
    }

    public UrlCollector(HomeViewModel homeViewModel, GroupKey standalone, int i) {
        this.kind = i;
        this.actions = homeViewModel;
        this.profile = standalone;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i3 = this.kind;
        HomeViewModel homeViewModel = this.actions;
        GroupKey groupKey = this.profile;
        switch (i3) {
            case 0:
                String url = ((Standalone) groupKey).getStats().playlist.getUrl();
                homeViewModel.showPlaylist(url);
                break;
            case 1:
                String url2 = ((Standalone) groupKey).getStats().playlist.getUrl();
                homeViewModel.onPlaylistSelected(url2);
                break;
            case 2:
                // An empty playlist list makes no calls; URLs are shown in list order.
                Iterator it = ((XtreamGroup) groupKey).group.playlists.iterator();
                while (it.hasNext()) {
                    homeViewModel.showPlaylist((String) ((PlaylistWithStats) it.next()).playlist.getUrl());
                }
                break;
            default:
                String url3 = ((PlaylistWithStats) ld.m_2.x0(((XtreamGroup) groupKey).group.playlists)).playlist.getUrl();
                homeViewModel.onPlaylistSelected(url3);
                break;
        }
        return unit;
    }
}
