/*
 * A zero-argument action whose kind decides how the value captured at construction is read. For
 * kinds 0–5 the value is a String key added to or removed from a Set in the state. For any other
 * kind it is a ZeroArgFunction.
 */
package app.epg;

import java.util.Set;
import lang.Unit;
import collections.PlaylistSetUtils;
import runtime.MutableState;
import functions.ZeroArgFunction;

public final class SetToggleAction implements ZeroArgFunction {
    public final int kind;
    public final boolean enabled;
    public final Object value;
    public final MutableState state;

    public SetToggleAction(boolean enabled, Object value, MutableState state, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.value = value;
        this.state = state;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // Cases 0-5 remove the key from the set when enabled, otherwise add it.
        switch (this.kind) {
            case 0: {
                // The cast means kinds 0–5 need a String value and a Set in the state; other types
                // throw ClassCastException. Example: the state holds {"x"}, the key is "y", and
                // enabled is false, so plus yields {"x", "y"}. With enabled true, minus on "x"
                // yields {}.
                String key = (String) this.value;
                boolean selected = this.enabled;
                MutableState mutableState = this.state;
                // The result of PlaylistSetUtils.minus or plus is written back through setValue,
                // so the change goes through the state rather than the old set.
                mutableState.setValue(selected ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // Kind 1 runs the same key update as kind 0.
            case 1: {
                String key = (String) this.value;
                boolean selected = this.enabled;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // Kind 2 runs the same key update as kind 0.
            case 2: {
                String key = (String) this.value;
                boolean selected = this.enabled;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // Kind 3 runs the same key update as kind 0.
            case 3: {
                String key = (String) this.value;
                boolean selected = this.enabled;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // Kind 4 runs the same key update as kind 0.
            case 4: {
                String key = (String) this.value;
                boolean selected = this.enabled;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // Kind 5 runs the same key update as kind 0.
            case 5: {
                String key = (String) this.value;
                boolean selected = this.enabled;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minus((Set) mutableState.getValue(), key) : PlaylistSetUtils.plus((Set) mutableState.getValue(), key));
                return Unit.INSTANCE;
            }
            // For other kinds the value must be a ZeroArgFunction. When enabled, the state is set
            // to TRUE and the fallback is not called. When disabled, only the fallback runs and
            // the state is left untouched.
            default: {
                ZeroArgFunction fallback = (ZeroArgFunction) this.value;
                if (this.enabled) {
                    Boolean flag = Boolean.TRUE;
                    this.state.setValue(flag);
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
