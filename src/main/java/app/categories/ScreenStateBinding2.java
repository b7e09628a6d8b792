/*
 * Replays a ProfileComponentsKt.TvProfileShortcutCard call as a composable lambda, using the int,
 * boolean, Function0, h1.r_2 value and second int captured at construction.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenStateBinding2 implements Function2 {
    public final int actions;
    public final Function0 kind;
    public final boolean profileState;
    public final h1.r_2 modifier;
    public final int source;

    /**
     * i becomes source, z profileState, function0 kind and i2 actions; i3 is not stored, and
     * invoke passes a fixed 24577 through v0.v_2.H instead of any stored flags.
     */
    public ScreenStateBinding2(int i, boolean z, Function0 function0, h1.r_2 modifier, int i2, int i3) {
        this.kind = function0;
        this.actions = i2;
        this.modifier = modifier;
        this.source = i;
        this.profileState = z;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        ProfileComponentsKt.TvProfileShortcutCard(this.source, this.profileState, this.kind, this.modifier, this.actions, composer, v0.v_2.H(24577));
        return Unit.INSTANCE;
    }
}
