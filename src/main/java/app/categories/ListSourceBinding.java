/*
 * One Function2 used two ways, chosen by the constructor that built it. kind 0 renders
 * EpgComponentsKt.EpgSourceList with the view model and a Composer. kind 1 treats the arguments as
 * a list of strings and a category name and calls updateChannelCategory once per list entry.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import app.refresh.HomeViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

public final class ListSourceBinding implements Function2 {
    public final HomeViewModel viewModel;
    public final int kind;

    // Moves every given channel into the given category.
    public ListSourceBinding(HomeViewModel homeViewModel) {
        this.kind = 1;
        this.viewModel = homeViewModel;
    }

    // Renders the EPG source list.
    public ListSourceBinding(HomeViewModel homeViewModel, int i) {
        // The int argument is ignored; this constructor always sets kind 0.
        this.kind = 0;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i2 = this.kind;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i2) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int iUpdateChangedFlags = v0.v_2.H(9);
                EpgComponentsKt.EpgSourceList(homeViewModel, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Iterable iterable = (List) p1;
                String category = (String) p2;
                // The getClass calls throw NullPointerException if the list or the category is
                // null, before any update runs; an empty list makes no calls.
                iterable.getClass();
                category.getClass();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    homeViewModel.updateChannelCategory((String) it.next(), (String) category);
                }
                return Unit.INSTANCE;
        }
    }
}
