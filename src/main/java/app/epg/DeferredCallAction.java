/*
 * Holds an int and a target and, when invoked, delivers that int to the target as a callback
 * argument or as a state value. The kind chosen at construction decides how the target is used.
 */
package app.epg;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCallAction implements Function0 {
    public final int kind;
    public final int value;
    public final Object target;

    public DeferredCallAction(int value, Function1 callback) {
        this.kind = 0;
        this.target = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 comes only from the callback constructor. Kind 1 casts the target to
        // MutableIntState, so a caller choosing kind 1 must pass a state of that type through the
        // MutableState parameter, or the cast fails. Every other kind stores a boxed Integer.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                ((MutableIntState) this.target).setIntValue(this.value);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }

    public DeferredCallAction(int value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = state;
    }
}
