/*
 * Deferred action that takes a value from the captured GroupKey and hands it to the callback. kind
 * 0 casts the key to XtreamGroup and passes its group; any other kind casts it to Standalone and
 * passes its stats' playlist.
 */
package app.categories;

import com.m3u.data.database.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileSourceDeferred implements Function0 {
    public final Function1 actions;
    public final GroupKey profile;
    public final int kind;

    public ProfileSourceDeferred(Function1 function1, GroupKey sortBy, int i) {
        this.kind = i;
        this.actions = function1;
        this.profile = sortBy;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // A key of the other subtype makes the cast throw ClassCastException, so kind must
                // agree with the key the caller supplied.
                XtreamProviderGroup xtreamProviderGroup = ((XtreamGroup) this.profile).group;
                this.actions.invoke(xtreamProviderGroup);
                return unit;
            default:
                Playlist playlist = ((Standalone) this.profile).getStats().playlist;
                this.actions.invoke(playlist);
                return unit;
        }
    }
}
