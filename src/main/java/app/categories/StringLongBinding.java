/*
 * Replays a StatItemsKt.StatItem call as a composable lambda, using the string, int, long, second
 * int and boolean captured at construction, in that order.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringLongBinding implements Function2 {
    public final String host;
    public final int actions;
    public final long source;
    public final int modifier;
    public final boolean profileState;

    /**
     * The last int, i3, is not stored; invoke always passes the fixed 391 through v0.v_2.H for the
     * flags.
     */
    public StringLongBinding(String str, int i, long j, int i2, boolean z, int i3) {
        this.host = str;
        this.actions = i;
        this.source = j;
        this.modifier = i2;
        this.profileState = z;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        StatItemsKt.StatItem(this.host, this.actions, this.source, this.modifier, this.profileState, composer, v0.v_2.H(391));
        return Unit.INSTANCE;
    }
}
