/*
 * URL action on the view model, chosen by kind. kind 0 takes one URL, passes the view model's
 * scope and a new EpgUrlCoroutine to oe.g0_2.z, then hides that playlist. The other kinds take a
 * list of strings and pass the value ld.m_2.x0 returns for it to showPlaylist (kind 1) or
 * onPlaylistSelected (any other kind).
 */
package app.categories;

import androidx.lifecycle.ViewModelKt;
import app.refresh.EpgUrlCoroutine;
import app.refresh.HomeViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class UrlSourceAction implements Function1 {
    public final HomeViewModel viewModel;
    public final int kind;

    public UrlSourceAction(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        int i2 = this.kind;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i2) {
            case 0:
                String str = (String) p1;
                // A null URL throws here, before both the coroutine call and the hide.
                str.getClass();
                int i3 = 0;
                oe.g0_2.z(ViewModelKt.getViewModelScope(homeViewModel), null, null, new EpgUrlCoroutine(homeViewModel, str, null, i3), 3);
                homeViewModel.hidePlaylist(str);
                return Unit.INSTANCE;
            case 1:
                List list = (List) p1;
                // A null list throws here, before ld.m_2.x0 is reached.
                list.getClass();
                String str2 = (String) ld.m_2.x0(list);
                homeViewModel.showPlaylist(str2);
                return Unit.INSTANCE;
            default:
                List list2 = (List) p1;
                list2.getClass();
                String str3 = (String) ld.m_2.x0(list2);
                homeViewModel.onPlaylistSelected(str3);
                return Unit.INSTANCE;
        }
    }
}
