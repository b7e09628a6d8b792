/*
 * On disposal, saves a pager's position into a shared map under a string key, as a Pair of the
 * current and target page values, so the last position stays in the map after the effect ends.
 * Both kind values take the same action.
 */
package app.home;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.IntState;

import app.flow2.PagerState;

import java.util.Map;

import kotlin.Pair;

public final class MapEntryDisposable implements DisposableEffectResult {
    public final int kind;
    public final Map map;
    public final String key;
    public final PagerState state;

    public MapEntryDisposable(Map map, String str, PagerState pagerState, int i) {
        this.kind = i;
        this.map = map;
        this.key = str;
        this.state = pagerState;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Overwrites any pair already stored for the key. For example, current 3 and
                // target 4 store Pair(3, 4).
                this.map.put(this.key, new Pair(((IntState) this.state.pages.current).getValue(), ((IntState) this.state.pages.target).getValue()));
                break;
            default:
                this.map.put(this.key, new Pair(((IntState) this.state.pages.current).getValue(), ((IntState) this.state.pages.target).getValue()));
                break;
        }
    }
}
