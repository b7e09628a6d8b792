/*
 * Wraps a call to TvProfileEditScreenKt.ProfileAvatarEditor as a two-argument callable. invoke
 * casts its first argument to v0.l_2, requires the second to be a non-null Integer, and forwards
 * the stored avatar, change callback, click callback and modifier. Both switch branches make the
 * same call, so variant does not change what is drawn.
 */
package app.categories;

public final class ActionRowContent implements zd.p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final int avatar;
    public final zd.u_2 onAvatarChange;
    public final zd.a_2 onClick;
    public final h1.r_2 modifier;

    /**
     * The changed argument is accepted but not stored. invoke passes its own fixed value through
     * v0.v_2.H instead.
     */
    public ActionRowContent(int avatar, zd.u_2 onAvatarChange, zd.a_2 onClick, h1.r_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.avatar = avatar;
        this.onAvatarChange = onAvatarChange;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0: {
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(385);
                TvProfileEditScreenKt.ProfileAvatarEditor(avatar, this.onAvatarChange, onClick, modifier, composer, changed);
                break;
            }
            default: {
                v0.l_2 composer = (v0.l_2) o;
                ((Integer) o1).getClass();
                int changed = v0.v_2.H(385);
                TvProfileEditScreenKt.ProfileAvatarEditor(avatar, this.onAvatarChange, onClick, modifier, composer, changed);
                break;
            }
        }
        return kd.b0_2.a;
    }
}
