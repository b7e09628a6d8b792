/*
 * Puts two different drawing calls behind one two-argument invoke and picks between them by
 * variant. The first constructor fixes variant at 3 and stores a ContinueWatchingSummary, a
 * modifier and an ExoPlayer in the untyped slots; the default branch casts them back and hands
 * them to ContinueWatchingMenu.show. The second constructor stores a callback, a HomeViewModel and
 * a ListState in the same slots for branches 0 to 2, which all call
 * SearchChannelsQuery.ChannelListContent in the same way. The slot contents must match the
 * constructor used, because invoke casts each slot without checking it first.
 */
package app.categories;

import androidx.media3.exoplayer.ExoPlayer;

import app.refresh.HomeViewModel;

import com.m3u.data.database.model.ContinueWatchingSummary;

public final class ContinueWatchingContent implements zd.p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final float scale;
    public final zd.a_2 onPrimaryAction;
    public final zd.a_2 onSecondaryAction;
    public final boolean enabled;
    /**
     * These untyped slots are shared by both constructors. Their real types depend on which
     * constructor filled them, as the casts in invoke show.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes variant to 3, so invoke takes the default branch. The changed argument is not stored.
     */
    public ContinueWatchingContent(ContinueWatchingSummary first, zd.a_2 onPrimaryAction, zd.a_2 onSecondaryAction, h1.r_2 second,
            float scale, ExoPlayer third, boolean enabled, int changed) {
        this.variant = 3;
        this.first = first;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.second = second;
        this.scale = scale;
        this.third = third;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Branches 0, 1 and 2 are identical, so it makes no difference which of them runs.
        switch (this.variant) {
            case 0: {
                zd.l_2 callback = (zd.l_2) this.first;
                HomeViewModel viewModel = (HomeViewModel) this.second;
                ListState listState = (ListState) this.third;
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(24577);
                SearchChannelsQuery.ChannelListContent(scale, this.onPrimaryAction, onSecondaryAction, enabled, callback, viewModel, listState, composer, changed);
                break;
            }
            case 1: {
                zd.l_2 callback = (zd.l_2) this.first;
                HomeViewModel viewModel = (HomeViewModel) this.second;
                ListState listState = (ListState) this.third;
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(24577);
                SearchChannelsQuery.ChannelListContent(scale, this.onPrimaryAction, onSecondaryAction, enabled, callback, viewModel, listState, composer, changed);
                break;
            }
            case 2: {
                zd.l_2 callback = (zd.l_2) this.first;
                HomeViewModel viewModel = (HomeViewModel) this.second;
                ListState listState = (ListState) this.third;
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(24577);
                SearchChannelsQuery.ChannelListContent(scale, this.onPrimaryAction, onSecondaryAction, enabled, callback, viewModel, listState, composer, changed);
                break;
            }
            // Reached by objects from the first constructor. The slots hold the summary, the
            // modifier and the player, in that order.
            default: {
                ContinueWatchingSummary summary = (ContinueWatchingSummary) this.first;
                h1.r_2 modifier = (h1.r_2) this.second;
                ExoPlayer player = (ExoPlayer) this.third;
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(1);
                contextmenu.ContinueWatchingMenu.show(summary, this.onPrimaryAction, onSecondaryAction, modifier, scale, player, enabled, composer, changed);
                break;
            }
        }
        return kd.b0_2.a;
    }

    /**
     * Callers must pass variant 0, 1 or 2 here. Any other value sends invoke to the default
     * branch, whose casts expect a ContinueWatchingSummary in first and fail on a callback.
     */
    public ContinueWatchingContent(float scale, zd.a_2 onPrimaryAction, zd.a_2 onSecondaryAction, boolean enabled, zd.l_2 first,
            HomeViewModel second, ListState third, int changed, int variant) {
        this.variant = variant;
        this.scale = scale;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
