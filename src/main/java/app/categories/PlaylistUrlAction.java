/*
 * Deferred action on one playlist's URL. kind 0 calls hidePlaylist on the view model directly. Any
 * other kind passes the view model's scope and a new EpgUrlCoroutine for that URL to oe.g0_2.z.
 */
package app.categories;

import androidx.lifecycle.ViewModelKt;
import app.refresh.EpgUrlCoroutine;
import app.refresh.HomeViewModel;
import com.m3u.data.database.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistUrlAction implements Function0 {
    public final Playlist profileState;
    public final HomeViewModel viewModel;
    public final int kind;

    public PlaylistUrlAction(HomeViewModel homeViewModel, Playlist playlist, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
        this.profileState = playlist;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i2 = this.kind;
        Playlist current = this.profileState;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i2) {
            case 0:
                String str = current.getUrl();
                homeViewModel.hidePlaylist(str);
                break;
            default:
                String str2 = current.getUrl();
                // A null URL throws here, before anything is handed to oe.g0_2.z. The coroutine
                // gets 2 as its last argument, while UrlSourceAction passes 0.
                str2.getClass();
                oe.g0_2.z(ViewModelKt.getViewModelScope(homeViewModel), null, null, new EpgUrlCoroutine(homeViewModel, str2, null, 2), 3);
                break;
        }
        return unit;
    }
}
