/*
 * A two-argument callable that draws a profile with its context and dismiss callback. Variant 0
 * calls SearchChannelsQuery.ProfileCard, and any other variant calls ProfileDetails.
 */
package app.categories;

import android.content.Context;

import com.m3u.data.database.model.Profile;

public final class ProfileDialogContent implements zd.p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Profile profile;
    public final Context context;
    public final zd.a_2 onDismiss;
    public final h1.r_2 modifier;
    /**
     * Unlike the other wrappers here, this class keeps the caller's changed value and feeds it
     * back to v0.v_2.H with bit 0 forced on.
     */
    public final int changed;

    public ProfileDialogContent(Profile profile, Context context, zd.a_2 onDismiss, h1.r_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.profile = profile;
        this.context = context;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // In both branches, the first argument must cast to v0.l_2 and the second must be a
        // non-null Integer.
        switch (this.variant) {
            case 0: {
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                // OR with 1 sets the lowest bit. For example, 6 becomes 7, and 7 stays 7.
                int changed = v0.v_2.H(this.changed | 1);
                SearchChannelsQuery.ProfileCard(profile, this.context, onDismiss, modifier, composer, changed);
                break;
            }
            default: {
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(this.changed | 1);
                SearchChannelsQuery.ProfileDetails(profile, this.context, onDismiss, modifier, composer, changed);
                break;
            }
        }
        return kd.b0_2.a;
    }
}
