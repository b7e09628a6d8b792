/*
 * Writes one value taken from the captured GroupKey into the captured MutableState when invoked.
 * kind 0 and 1 treat the key as an XtreamGroup and store its group key string or the group itself.
 * kind 2 and any other value treat it as a Standalone and store its key or its stats' playlist.
 */
package app.categories;

import androidx.compose.runtime.MutableState;
import com.m3u.data.database.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
    public final GroupKey profile;
    public final MutableState visibleState;
    public final int kind;

    public StateSetter(GroupKey standalone, MutableState mutableState, int i) {
        this.kind = i;
        this.profile = standalone;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i2 = this.kind;
        GroupKey groupKey = this.profile;
        MutableState mutableState = this.visibleState;
        switch (i2) {
            case 0:
                // kind must match the key's subtype, or the cast throws ClassCastException before
                // the state is written.
                String key = ((XtreamGroup) groupKey).group.groupKey;
                // Reading the static field makes sure StatItemsKt is initialised.
                int stable1 = StatItemsKt.stable;
                // The same holder gets a String in kinds 0 and 2 but an XtreamProviderGroup or a
                // Playlist in the others, so whoever reads it must expect the type that matches
                // kind.
                mutableState.setValue(key);
                break;
            case 1:
                XtreamProviderGroup xtreamProviderGroup = ((XtreamGroup) groupKey).group;
                int stable2 = StatItemsKt.stable;
                mutableState.setValue(xtreamProviderGroup);
                break;
            case 2:
                String url = ((Standalone) groupKey).getKey();
                int stable3 = StatItemsKt.stable;
                mutableState.setValue(url);
                break;
            default:
                Playlist playlist = ((Standalone) groupKey).getStats().playlist;
                int stable4 = StatItemsKt.stable;
                mutableState.setValue(playlist);
                break;
        }
        return unit;
    }
}
