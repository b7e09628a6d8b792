/*
 * Captures every argument of ProfileComponentsKt.HomeSectionCard and replays them when invoked as
 * a composable lambda with a Composer. Field names do not match their roles: kind, profileState
 * and modifier are booleans, and action is the int passed first.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import com.m3u.data.database.model.ProfileHomeSectionPreference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileHomeSectionBinding implements Function2 {
    public final ProfileHomeSectionPreference source;
    public final boolean kind;
    public final Function0 actions;
    public final boolean profileState;
    public final boolean modifier;
    public final Function0 sink;
    public final Function0 host;
    public final Function0 presenter;
    public final h1.r_2 section;
    public final int action;
    public final int changedFlags;

    /**
     * Constructor order maps onto the call order in invoke: i, the preference, z, function0, z2,
     * z3, then the three remaining Function0 values and the h1.r_2 value. The last argument, i2,
     * is kept for the changed-flags argument, which is OR-ed with 1 before v0.v_2.H.
     */
    public ProfileHomeSectionBinding(int i, ProfileHomeSectionPreference profileHomeSectionPreference, boolean z, Function0 function0, boolean z2, boolean z3, Function0 function02, Function0 function03, Function0 function04, h1.r_2 modifier, int i2) {
        this.action = i;
        this.source = profileHomeSectionPreference;
        this.kind = z;
        this.actions = function0;
        this.profileState = z2;
        this.modifier = z3;
        this.sink = function02;
        this.host = function03;
        this.presenter = function04;
        this.section = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        ProfileComponentsKt.HomeSectionCard(this.action, this.source, this.kind, this.actions, this.profileState, this.modifier, this.sink, this.host, this.presenter, this.section, composer, v0.v_2.H(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
