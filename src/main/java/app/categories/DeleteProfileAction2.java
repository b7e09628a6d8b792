package app.categories;

import com.m3u.data.database.model.Profile;

/**
 * Action that passes the stored profile to onProfileAction; both variants do the same thing.
 */
public final class DeleteProfileAction2 implements zd.a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final zd.l_2 onProfileAction;
    public final Profile profile;

    public DeleteProfileAction2(final zd.l_2 onProfileAction, final Profile profile, final int variant) {
        this.variant = variant;
        this.onProfileAction = onProfileAction;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The profile is the one fixed when the action was built, not read again at click
                // time.
                this.onProfileAction.invoke(this.profile);
                return kd.b0_2.a;
            }
            default: {
                this.onProfileAction.invoke(this.profile);
                return kd.b0_2.a;
            }
        }
    }
}
