/*
 * Captures every argument of the PlaylistItem composable along with its change flags, and calls
 * PlaylistItem again with those same values when invoked with a composer, so one row can be
 * redrawn on its own.
 */
package app.epg;

import lang.Unit;
import model.ProgressState;
import runtime.Composer;
import runtime.ComposablesKt;
import functions.Function2;
import functions.ZeroArgFunction;

public final class PlaylistItemRow implements Function2 {
    public final ProgressState item;
    public final boolean selected;
    public final String label;
    public final boolean enabled;
    public final ZeroArgFunction onClick;
    public final ZeroArgFunction onLongClick;
    public final ZeroArgFunction onMore;
    public final int flags;

    public PlaylistItemRow(ProgressState item, boolean selected, String label, boolean enabled, ZeroArgFunction onClick, ZeroArgFunction onLongClick, ZeroArgFunction onMore, int flags) {
        this.item = item;
        this.selected = selected;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onMore = onMore;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is OR-ed into the stored flags before updateChangedFlags: flags 4 becomes 5.
        CoroutineUtil.PlaylistItem(this.item, this.selected, this.label, this.enabled, this.onClick, this.onLongClick, this.onMore, composer, ComposablesKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
