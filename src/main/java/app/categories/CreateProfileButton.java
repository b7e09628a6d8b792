/*
 * Draws the create-profile button inside the scope passed to invoke. It first emits j6.r_2.i with
 * a modifier built from 8, then a full-width Buttons.IconTextButton labelled Create Profile, with
 * height 56, font size 18 and icon size 24. Its click handler is a CreateProfileAction built from
 * onCreate and all seven form states. The handler is cached in the composer between calls.
 */
package app.categories;

import app.components.Buttons;
import app.epg.CreateProfileAction;

public final class CreateProfileButton implements zd.q_2 {
    public final zd.u_2 onCreate;
    public final v0.z0_2 nameState;
    public final v0.y0_2 selectedIndexState;
    public final v0.z0_2 firstToggleState;
    public final v0.z0_2 secondToggleState;
    public final v0.z0_2 audioLanguageState;
    public final v0.z0_2 subtitleLanguageState;
    public final v0.z0_2 thirdToggleState;

    public CreateProfileButton(zd.u_2 onCreate, v0.z0_2 nameState, v0.y0_2 selectedIndexState, v0.z0_2 firstToggleState,
            v0.z0_2 secondToggleState, v0.z0_2 audioLanguageState, v0.z0_2 subtitleLanguageState, v0.z0_2 thirdToggleState) {
        this.onCreate = onCreate;
        this.nameState = nameState;
        this.selectedIndexState = selectedIndexState;
        this.firstToggleState = firstToggleState;
        this.secondToggleState = secondToggleState;
        this.audioLanguageState = audioLanguageState;
        this.subtitleLanguageState = subtitleLanguageState;
        this.thirdToggleState = thirdToggleState;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        c0.c_2 scope = (c0.c_2) o1;
        v0.l_2 composer = (v0.l_2) o2;
        int changed = (Integer) o3;
        scope.getClass();
        // Skipping happens only when bit 4 of changed is set and bit 0 is clear. For changed 16,
        // 16 & 17 = 16, so shouldCompose is false. Changed 17 or 0 both give true.
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        v0.o_2 composerImpl = (v0.o_2) composer;
        // The body runs only when composerImpl.O accepts forceFlag and shouldCompose. Otherwise R
        // is called and nothing else is emitted.
        if (composerImpl.O(forceFlag, shouldCompose)) {
            h1.o_2 companion = h1.o_2.a;
            j6.r_2.i(androidx.compose.foundation.layout.e_2.f(companion, 8), composerImpl);
            u1.g_2 icon = dg.d_2.j();
            float buttonHeight = 56;
            long fontSize = be.a_2.K(18);
            float iconSize = 24;
            h1.r_2 buttonModifier = androidx.compose.foundation.layout.e_2.d(companion, 1.0F);
            zd.u_2 onCreate = this.onCreate;
            boolean callbackChanged = composerImpl.g(onCreate);
            Object onClick = composerImpl.L();
            // The action is rebuilt when g(onCreate) is true or L returned v0.k_2.a; otherwise the
            // object from L is reused. The seven states are not compared, so passing new state
            // objects with the same onCreate keeps the old action and its old states.
            if (callbackChanged || onClick == v0.k_2.a) {
                onClick = new CreateProfileAction(onCreate, this.nameState, this.selectedIndexState, this.firstToggleState,
                        secondToggleState, audioLanguageState, subtitleLanguageState, thirdToggleState);
                composerImpl.i0(onClick);
            }
            Buttons.IconTextButton("Create Profile", (zd.a_2) onClick, buttonModifier, icon, null, buttonHeight, false, fontSize, iconSize, 1.0F, composerImpl, 918749574, 80);
        } else {
            composerImpl.R();
        }
        return kd.b0_2.a;
    }
}
