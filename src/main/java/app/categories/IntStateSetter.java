/*
 * Callback that takes an Integer and performs two writes in this order: it stores the value in the
 * captured MutableIntState, then sets the captured MutableState to false. kind selects a branch,
 * but both branches perform the same two writes.
 */
package app.categories;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final MutableIntState mutableState;
    public final MutableState visibleState;
    public final int kind;

    public IntStateSetter(MutableIntState mutableIntState, MutableState mutableState, int i) {
        this.kind = i;
        this.mutableState = mutableIntState;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast throws if p1 is not an Integer, and unboxing throws if it is null; for example,
        // invoke(3) stores 3 and sets visibleState to false.
        int i = (Integer) p1;
        int i2 = this.kind;
        MutableState mutableState = this.visibleState;
        MutableIntState mutableIntState = this.mutableState;
        switch (i2) {
            case 0:
                mutableIntState.setIntValue(i);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                mutableIntState.setIntValue(i);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
