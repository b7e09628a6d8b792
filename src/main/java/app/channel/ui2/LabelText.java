/*
 * A composable scope callback that draws the stored text with the labelLarge style of the TV
 * Material theme. Padding comes from androidx.compose.foundation.layout.d_2.m, using the given
 * start and end values and the fixed values 16 and 24.
 */
package app.channel.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import s.x;

public final class LabelText implements Function3 {
    public final float start;
    public final float end;
    public final String text;

    /**
     * Parameter order is text, start, end, so callers pass the text first even though the fields
     * are assigned in another order.
     */
    public LabelText(String text, float start, float end) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        x scope = (x)scopeObject;
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).getClass();
        scope.getClass();
        TextStyle labelLarge = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge();
        Modifier modifier = androidx.compose.foundation.layout.d_2.m(Modifier.Companion, this.start, 16, this.end, 24);
        // Besides the text, modifier and labelLarge style, every argument is passed as zero, null
        // or false.
        TextKt.Text__4IGK_g(this.text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge, composer, 0, 0, 65532);
        return Unit.INSTANCE;
    }
}
