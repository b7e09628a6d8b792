/*
 * Captures every argument of the PlaylistContent composable together with its change flags. When
 * invoked with a composer, it calls PlaylistContent again with those same values, which lets that
 * content be recomposed later from this object alone.
 */
package app.epg;

import java.util.List;
import lang.Unit;
import runtime.Composer;
import runtime.ComposablesKt;
import functions.Function2;
import functions.ZeroArgFunction;

public final class PlaylistContentScreen implements Function2 {
    public final List items;
    public final String title;
    public final List groups;
    public final String subtitle;
    public final String message;
    public final int count;
    public final ZeroArgFunction onBack;
    public final ZeroArgFunction onSelect;
    public final int flags;

    public PlaylistContentScreen(List items, String title, List groups, String subtitle, String message, int count, ZeroArgFunction onBack, ZeroArgFunction onSelect, int flags) {
        this.items = items;
        this.title = title;
        this.groups = groups;
        this.subtitle = subtitle;
        this.message = message;
        this.count = count;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags: flags 6 becomes 7 and flags
        // 7 stays 7.
        CoroutineUtil.PlaylistContent(this.items, this.title, this.groups, this.subtitle, this.message, this.count, this.onBack, this.onSelect, composer, ComposablesKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
