package app.epg;

import java.util.Map;
import java.util.Set;
import lang.Unit;
import collections.PlaylistSetUtils;
import runtime.MutableState;
import functions.ZeroArgFunction;

/**
 * Callback that removes or adds every key of one map in a set held in state; all kinds behave
 * alike.
 */
public final class MapKeysUpdateAction implements ZeroArgFunction {
    public final int kind;
    public final boolean enabled;
    public final Map map;
    public final MutableState state;

    public MapKeysUpdateAction(boolean enabled, Map map, MutableState state, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.map = map;
        this.state = state;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // Removes all map keys from the set when enabled, otherwise adds them.
        switch (this.kind) {
            case 0: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                // Uses the map's keySet at invoke time, so keys added to the map after
                // construction are included. An empty map leaves the set contents unchanged but
                // still stores a new value.
                mutableState.setValue(selected ? PlaylistSetUtils.minusAll((Set) mutableState.getValue(), (Iterable) map.keySet()) : PlaylistSetUtils.plusAll((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minusAll((Set) mutableState.getValue(), (Iterable) map.keySet()) : PlaylistSetUtils.plusAll((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            case 2: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minusAll((Set) mutableState.getValue(), (Iterable) map.keySet()) : PlaylistSetUtils.plusAll((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            case 3: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minusAll((Set) mutableState.getValue(), (Iterable) map.keySet()) : PlaylistSetUtils.plusAll((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            case 4: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minusAll((Set) mutableState.getValue(), (Iterable) map.keySet()) : PlaylistSetUtils.plusAll((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            default: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? PlaylistSetUtils.minusAll((Set) mutableState.getValue(), (Iterable) map.keySet()) : PlaylistSetUtils.plusAll((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
        }
    }
}
