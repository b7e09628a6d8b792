package app.categories;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the chosen int and then clears the visibility flag, for example to close a picker after a
 * choice.
 */
public final class IntStateSetter implements Function1 {
    public final v0.y0_2 mutableState;
    public final MutableState visibleState;
    public final int kind;

    public IntStateSetter(v0.y0_2 mutableIntState, MutableState mutableState, int i) {
        this.kind = i;
        this.mutableState = mutableIntState;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing a null argument throws NullPointerException.
        int i = (Integer) p1;
        int i2 = this.kind;
        MutableState mutableState = this.visibleState;
        v0.y0_2 mutableIntState = this.mutableState;
        // Both kinds run the same code; the int is set first, so a listener on the flag sees the
        // new value.
        switch (i2) {
            case 0:
                ((v0.e1_2) mutableIntState).h(i);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                ((v0.e1_2) mutableIntState).h(i);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
