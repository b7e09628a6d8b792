/*
 * Replays CoroutineUtil.PlaylistField with two captured maps and two callbacks, acting as a
 * two-argument restart lambda. Both kinds make the identical call.
 */
package app.epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaylistFieldContent implements Function2 {
    public final int kind;
    public final Map options;
    public final Map labels;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * flags is the fifth argument and kind the sixth; the two ints are easy to swap.
     */
    public PlaylistFieldContent(Map map, Map map2, Function1 function1, Function0 zeroArgFunction, int i, int i2) {
        this.kind = i2;
        this.options = map;
        this.labels = map2;
        this.onSelect = function1;
        this.onDismiss = zeroArgFunction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 on the stored flags, then adapts them through updateChangedFlags before the
        // call.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.kind) {
            case 0:
                CoroutineUtil.PlaylistField(this.options, this.labels, this.onSelect, this.onDismiss, composer, iUpdateChangedFlags);
                break;
            default:
                CoroutineUtil.PlaylistField(this.options, this.labels, this.onSelect, this.onDismiss, composer, iUpdateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
