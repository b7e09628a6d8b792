/*
 * Wraps a call to EpgComponentsKt.EpgSummaryText as a composable lambda. The source stats, refresh
 * status and actions flag are captured at construction, and each invoke forwards them with the
 * Composer it receives.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import app.epg3.EpgSourceStats;
import app.refresh.EpgSourceRefreshStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentHostBinding implements Function2 {
    public final EpgSourceStats source;
    public final EpgSourceRefreshStatus sink;
    public final boolean actions;
    public final int host;

    public ContentHostBinding(EpgSourceStats epgSourceStats, EpgSourceRefreshStatus epgSourceRefreshStatus, boolean z, int i) {
        this.source = epgSourceStats;
        this.sink = epgSourceRefreshStatus;
        this.actions = z;
        this.host = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // host is OR-ed with 1 before it goes through v0.v_2.H, so the low bit is always set in
        // that argument; for example, host 4 passes 5.
        EpgComponentsKt.EpgSummaryText(this.source, this.sink, this.actions, composer, v0.v_2.H(this.host | 1));
        return Unit.INSTANCE;
    }
}
