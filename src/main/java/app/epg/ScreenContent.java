/*
 * Two-argument callback that forwards its stored rows, columns, spacing, style and extra to
 * CategoryGroupCardKt.ScreenContent with the composer it receives; the second argument is ignored.
 */
package app.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final h1.r_2 style;
    public final int rows;
    public final int columns;
    public final int spacing;
    public final int flags;
    public final int extra;


    public ScreenContent(int rows, int columns, int spacing, h1.r_2 style, int flags, int extra) {

        this.rows = rows;
        this.columns = columns;
        this.spacing = spacing;
        this.style = style;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        // Bit 0 is forced on before conversion by v0.v_2.H, so flags 6 becomes 7.
        int intValue = this.flags | 1;
        CategoryGroupCardKt.ScreenContent(this.rows, this.columns, this.spacing, this.style, (v0.l_2) composer, v0.v_2.H(intValue), this.extra);

        return Unit.INSTANCE;
    }
}
