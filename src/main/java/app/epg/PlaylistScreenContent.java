/*
 * Replays CoroutineUtil.PlaylistContent from fourteen captured arguments and two flag words,
 * acting as a two-argument restart lambda. invoke copies the fields into locals in call order and
 * passes the current Composer.
 */
package app.epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.model.ProgressState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PlaylistScreenContent implements Function2 {
    public final boolean enabled;
    public final String placeholder;
    public final ProgressState style;
    public final int changedFlags;
    public final int maxLines;
    public final XtreamValidationResult shape;
    public final Function2 header;
    public final Function3 onValueChange;
    public final Function3 onAction;
    public final Function0 onDone;
    public final Function0 leading;
    public final Function0 trailing;
    public final Function0 footer;
    public final Function1 onResult;
    public final String tag;
    public final int defaultFlags;

    /**
     * The constructor takes the fourteen call arguments in the order PlaylistContent expects, then
     * the changed flags (i2), then the second flag word (i3).
     */
    public PlaylistScreenContent(boolean z, String str, ProgressState progressState, int i, XtreamValidationResult xtreamValidationResult, Function2 function2, Function3 function3, Function3 function32, Function0 zeroArgFunction, Function0 zeroArgFunction2, Function0 zeroArgFunction3, Function0 zeroArgFunction4, Function1 function1, String str2, int i2, int i3) {
        this.enabled = z;
        this.placeholder = str;
        this.style = progressState;
        this.maxLines = i;
        this.shape = xtreamValidationResult;
        this.header = function2;
        this.onValueChange = function3;
        this.onAction = function32;
        this.onDone = zeroArgFunction;
        this.leading = zeroArgFunction2;
        this.trailing = zeroArgFunction3;
        this.footer = zeroArgFunction4;
        this.onResult = function1;
        this.tag = str2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0 set; the second passes through updateChangedFlags
        // unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // The locals follow PlaylistContent's parameter order exactly.
        boolean z = this.enabled;
        String str = this.placeholder;
        ProgressState progressState = this.style;
        int i = this.maxLines;
        XtreamValidationResult xtreamValidationResult = this.shape;
        Function2 function2 = this.header;
        Function3 function3 = this.onValueChange;
        Function3 function32 = this.onAction;
        Function0 zeroArgFunction = this.onDone;
        Function0 zeroArgFunction2 = this.leading;
        Function0 zeroArgFunction3 = this.trailing;
        Function0 zeroArgFunction4 = this.footer;
        Function1 function1 = this.onResult;
        String str2 = this.tag;
        // Four Function0 values and two Function3 values share types, so swapping any two of them
        // still compiles but wires the wrong callback. Keep this order aligned with the
        // constructor and PlaylistContent.
        CoroutineUtil.PlaylistContent(z, str, progressState, i, xtreamValidationResult, function2, function3, function32, zeroArgFunction, zeroArgFunction2, zeroArgFunction3, zeroArgFunction4, function1, str2, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
