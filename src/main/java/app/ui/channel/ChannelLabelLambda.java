/*
 * Composable body that shows an optional icon followed by the text in the given color. When icon
 * is null only the text is shown; otherwise an Icon with a modifier built from size, then j6.r_2.i
 * with a modifier built from 8, come first.
 */
package app.ui.channel;

import a0.d1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.IconKt;
import androidx.tv.material3.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ChannelLabelLambda implements Function3 {
    public final u1.g_2 icon;
    public final String text;
    public final long color;
    public final float size;

    public ChannelLabelLambda(u1.g_2 icon, String text, long color, float size) {
        this.icon = icon;
        this.text = text;
        this.color = color;
        this.size = size;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        d1_2 p = (d1_2) arg0;
        Composer p2 = (Composer) arg1;
        int intValue = ((Integer) arg2).intValue();
        p.getClass();
        // When the bits of mask 6 are clear, it adds 4 if composer.g(p) is true and 2 otherwise;
        // for example 0 becomes 4.
        if ((intValue & 6) == 0) {
            intValue |= ((v0.o_2) p2).g(p) ? 4 : 2;
        }
        // Content is emitted unless the bits of mask 19 equal 18: an incoming 4 gives 4, so it is
        // emitted; 18 gives 18, so R is called instead. On each emitting path the two X calls are
        // matched by the two p(false) calls.
        boolean shouldCompose = (intValue & 19) != 18;
        int i = intValue & 1;
        v0.o_2 composer = (v0.o_2) p2;
        if (composer.O(i, shouldCompose)) {
            composer.X(-1974644551);
            u1.g_2 imageVector = this.icon;
            if (imageVector == null) {
                composer.X(-1974631346);
            } else {
                composer.X(-1974631345);
                float f = this.size;
                IconKt.Icon_ww6aTOc_3(imageVector, null, androidx.compose.foundation.layout.e_2.l(Modifier.Companion, f), 0L, composer, 48, 8);
                j6.r_2.i(androidx.compose.foundation.layout.e_2.o(Modifier.Companion, 8), composer);
            }
            composer.p(false);
            TextKt.Text__4IGK_g(this.text, null, o1.r_2.d, this.color, null, v2.n_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131026);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
