/*
 * A two-argument callable that forwards viewModel, itemId, onDismiss and onResult to
 * SettingsScreens.SettingsContent, together with the composer taken from the first argument. Both
 * variant branches make the same call.
 */
package app.categories;

import app.refresh.HomeViewModel;

public final class PlaylistRetryContent implements zd.p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final HomeViewModel viewModel;
    public final long itemId;
    public final zd.a_2 onDismiss;
    public final zd.l_2 onResult;

    /**
     * changed is dropped; invoke passes v0.v_2.H(3081) whatever the caller supplied.
     */
    public PlaylistRetryContent(HomeViewModel viewModel, long itemId, zd.a_2 onDismiss, zd.l_2 onResult, int changed, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.onDismiss = onDismiss;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0: {
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                // The cast just before requires a non-null Integer. Any other type throws
                // ClassCastException, and null throws NullPointerException from getClass.
                int changed = v0.v_2.H(3081);
                SettingsScreens.SettingsContent(viewModel, this.itemId, onDismiss, onResult, composer, changed);
                break;
            }
            default: {
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(3081);
                SettingsScreens.SettingsContent(viewModel, this.itemId, onDismiss, onResult, composer, changed);
                break;
            }
        }
        return kd.b0_2.a;
    }
}
