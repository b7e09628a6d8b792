/*
 * Fills a lazy list scope with the playlist settings screen. It always adds a header item first.
 * Next comes the loading item, or a setup item when both item flags are false, or else one row per
 * element of items followed by a second setup item. A KidsSettingsContent item bound to
 * settingsState always comes last. The row case passes size, an IndexKeyLambda and a
 * PlaylistItemLambda over items to lazyListScope.o, along with a SourceItemContent that holds the
 * selection, focus, dialog, menu and confirm states.
 */
package app.categories;

import app.epg.KidsSettingsContent;
import app.home.SetupScreenContent;
import app.keys.ItemKeyLambda;
import app.lists.IndexKeyLambda;
import app.refresh.HomeViewModel;
import app.ui.playlist.PlaylistItemLambda;

import java.util.List;

public final class PlaylistSettingsContent implements zd.l_2 {
    public final boolean isLoading;
    public final boolean hasPrimaryItems;
    public final boolean hasSecondaryItems;
    public final List items;
    public final zd.a_2 onSetup;
    public final HomeViewModel viewModel;
    public final v0.z0_2 selectedItemState;
    /**
     * The constructor stores a v0.z0_2 here. That compiles only because z0_2 is assignable to
     * v0.m2_2.
     */
    public final v0.m2_2 focusedItemState;
    public final v0.z0_2 dialogState;
    public final v0.z0_2 menuState;
    public final v0.z0_2 confirmState;
    public final v0.z0_2 settingsState;

    public PlaylistSettingsContent(boolean isLoading, boolean hasPrimaryItems, boolean hasSecondaryItems, List items, zd.a_2 onSetup,
            HomeViewModel viewModel, v0.z0_2 selectedItemState, v0.z0_2 focusedItemState, v0.z0_2 dialogState, v0.z0_2 menuState,
            v0.z0_2 confirmState, v0.z0_2 settingsState) {
        this.isLoading = isLoading;
        this.hasPrimaryItems = hasPrimaryItems;
        this.hasSecondaryItems = hasSecondaryItems;
        this.items = items;
        this.onSetup = onSetup;
        this.viewModel = viewModel;
        this.selectedItemState = selectedItemState;
        this.focusedItemState = focusedItemState;
        this.dialogState = dialogState;
        this.menuState = menuState;
        this.confirmState = confirmState;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke(Object o) {
        c0.h_2 lazyListScope = (c0.h_2) o;
        lazyListScope.getClass();
        c0.h_2.n(lazyListScope, null, SearchChannelsQuery.headerItem, 3);
        // isLoading takes priority over the item flags. While it is true, no setup items or rows
        // are added, but the header and the final settings item still are.
        if (this.isLoading) {
            c0.h_2.n(lazyListScope, null, SearchChannelsQuery.loadingItem, 3);
        } else {
            boolean hasPrimaryItems = this.hasPrimaryItems;
            zd.a_2 onSetup = this.onSetup;
            // The empty setup item appears only when both flags are false. One true flag is enough
            // to take the row path, even with an empty items list; that adds zero rows plus the
            // trailing setup item.
            if (!hasPrimaryItems && !hasSecondaryItems) {
                SetupScreenContent setupScreenContent = new SetupScreenContent(1, onSetup);
                c0.h_2.n(lazyListScope, null, new d1.h_2(390006336, setupScreenContent, true), 3);
            } else {
                ItemKeyLambda itemKeyLambda = new ItemKeyLambda(9);
                List items = this.items;
                // size is read once here, so the row count given to o is fixed for this call.
                int size = items.size();
                IndexKeyLambda indexKeyLambda = new IndexKeyLambda(itemKeyLambda, items, 4);
                PlaylistItemLambda playlistItemLambda = new PlaylistItemLambda(items, 16);
                SourceItemContent sourceItemContent = new SourceItemContent(items, viewModel, this.selectedItemState, focusedItemState, this.dialogState, menuState, confirmState);
                lazyListScope.o(size, indexKeyLambda, playlistItemLambda, new d1.h_2(-632812321, sourceItemContent, true));
                SetupScreenContent setupScreenContent2 = new SetupScreenContent(2, onSetup);
                c0.h_2.n(lazyListScope, null, new d1.h_2(1474474464, setupScreenContent2, true), 3);
            }
        }
        KidsSettingsContent kidsSettingsContent = new KidsSettingsContent(8, settingsState);
        c0.h_2.n(lazyListScope, null, new d1.h_2(1123629939, kidsSettingsContent, true), 3);
        return kd.b0_2.a;
    }
}
