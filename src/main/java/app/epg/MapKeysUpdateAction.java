/*
 * Adds or removes every key of a map in a Set held by a MutableState. The enabled flag captured at
 * construction picks the direction. Each time, a fresh set from the Kotlin plus/minus helpers is
 * written back rather than changing the old set in place. Every kind runs the same code.
 */
package app.epg;

import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class MapKeysUpdateAction implements Function0 {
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Removes all map keys from the set when enabled, otherwise adds them.
        switch (this.kind) {
            // Example: the state holds {a, b, c} and the map keys are {b, d}. When enabled, minus
            // yields {a, c}. Otherwise plus yields {a, b, c, d}, and the b that was already
            // present is not added twice.
            case 0: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                // The key set is read when invoked, not when constructed, so keys put into the map
                // after construction are included. An empty map leaves the set's contents
                // unchanged.
                mutableState.setValue(selected ? SetsKt.minus((Set) mutableState.getValue(), (Iterable) map.keySet()) : SetsKt.plus((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            // Kind 1 performs the same add-or-remove as kind 0.
            case 1: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? SetsKt.minus((Set) mutableState.getValue(), (Iterable) map.keySet()) : SetsKt.plus((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            // Kind 2 performs the same add-or-remove as kind 0.
            case 2: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? SetsKt.minus((Set) mutableState.getValue(), (Iterable) map.keySet()) : SetsKt.plus((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            // Kind 3 performs the same add-or-remove as kind 0.
            case 3: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? SetsKt.minus((Set) mutableState.getValue(), (Iterable) map.keySet()) : SetsKt.plus((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            // Kind 4 performs the same add-or-remove as kind 0.
            case 4: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? SetsKt.minus((Set) mutableState.getValue(), (Iterable) map.keySet()) : SetsKt.plus((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
            // Any other kind also performs the add-or-remove, so an unexpected kind still updates
            // the set.
            default: {
                boolean selected = this.enabled;
                Map map = this.map;
                MutableState mutableState = this.state;
                mutableState.setValue(selected ? SetsKt.minus((Set) mutableState.getValue(), (Iterable) map.keySet()) : SetsKt.plus((Set) mutableState.getValue(), (Iterable) map.keySet()));
                return Unit.INSTANCE;
            }
        }
    }
}
