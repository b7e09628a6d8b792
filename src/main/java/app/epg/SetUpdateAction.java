/*
 * Updates a MutableState from a fixed string. Kinds 0 and 1 toggle the string's membership in a
 * Set held by the state. Every other kind replaces the state's value with the string itself, so
 * for those kinds the state holds a String rather than a Set.
 */
package app.epg;

import java.util.Set;
import lang.Unit;
import collections.PlaylistSetUtils;
import runtime.MutableState;
import functions.ZeroArgFunction;

public final class SetUpdateAction implements ZeroArgFunction {
    public final int kind;
    public final String value;
    public final MutableState state;

    public SetUpdateAction(String value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Toggles membership of the value in the set.
                MutableState mutableState = this.state;
                Set set = (Set) mutableState.getValue();
                String key = this.value;
                // Example: the state holds {"a"}. For value "a", contains is true and minus yields
                // a set without "a". For value "b", plus adds it.
                boolean contains = set.contains(key);
                // The state is read a second time for minus or plus; between the contains test and
                // this line both reads see the same value.
                mutableState.setValue(contains ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // Kind 1 performs the same toggle as kind 0.
            case 1: {
                MutableState mutableState = this.state;
                Set set = (Set) mutableState.getValue();
                String key = this.value;
                boolean contains = set.contains(key);
                mutableState.setValue(contains ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // Kinds 2 through 6 and the default all overwrite the state with the string; no set
            // logic runs, and the previous value is discarded.
            case 2:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
