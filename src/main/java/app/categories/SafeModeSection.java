/*
 * Renders one of two profile settings inside a scope, chosen by variant. Variant 0 shows a Kids
 * Profile OptionCard. Its checked value comes from valueState, and its change handler is a
 * FieldUpdateAction over valueState and profileState. Any other variant shows a Profile Name
 * SettingSection that wraps a SwitchLambda over the same two states.
 */
package app.categories;

import app.background.SwitchLambda;
import app.epg.FieldUpdateAction;

public final class SafeModeSection implements zd.q_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final v0.z0_2 valueState;
    public final v0.z0_2 profileState;

    public SafeModeSection(v0.z0_2 valueState, v0.z0_2 profileState, int variant) {
        this.variant = variant;
        this.valueState = valueState;
        this.profileState = profileState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int variant = this.variant;
        c0.c_2 scope = (c0.c_2) o;
        v0.l_2 composer = (v0.l_2) o1;
        int changed = (Integer) o2;
        switch (variant) {
            case 0: {
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                int forceFlag = changed & 1;
                v0.o_2 composerImpl = (v0.o_2) composer;
                // This is the same skip test as the other sections: changed 16 goes to R, while 0
                // or 17 compose.
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    v0.z0_2 safeModeState = this.valueState;
                    // valueState is read each time the body runs. If it holds null, the unboxing
                    // to boolean throws NullPointerException.
                    boolean booleanValue = (Boolean) safeModeState.getValue();
                    Object onCheckedChange = composerImpl.L();
                    // The handler is built once and then cached. Unlike CreateProfileButton,
                    // nothing is compared, so the states captured by the first instance stay in
                    // use.
                    if (onCheckedChange == v0.k_2.a) {
                        onCheckedChange = new FieldUpdateAction(safeModeState, this.profileState, 2);
                        composerImpl.i0(onCheckedChange);
                    }
                    TvProfileEditScreenKt.OptionCard("Kids Profile", "Safe mode for children", booleanValue, (zd.l_2) onCheckedChange, composerImpl, 3126);
                } else {
                    composerImpl.R();
                }
                return kd.b0_2.a;
            }
            default: {
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                int forceFlag = changed & 1;
                v0.o_2 composerImpl = (v0.o_2) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    TvProfileEditScreenKt.SettingSection("Profile Name", d1.i_2.c(-2072069729, new SwitchLambda(this.valueState, this.profileState, 7), composerImpl), composerImpl, 54);
                } else {
                    composerImpl.R();
                }
                return kd.b0_2.a;
            }
        }
    }
}
