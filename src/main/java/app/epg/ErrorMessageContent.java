/*
 * Replays one of two composables from captured arguments, acting as a two-argument restart lambda.
 * The first constructor sets kind 0, which calls CoroutineUtil.ErrorMessage. The second
 * constructor sets kind 1, which calls TvProfileEditScreenKt.AvatarPicker.
 */
package app.epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.categories.TvProfileEditScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageContent implements Function2 {
    public final int kind;
    public final int titleRes;
    public final java.lang.String message;
    public final Function1 onRetry;
    public final Function0 onClose;

    /**
     * In this constructor the trailing int is stored in titleRes and later used only as the
     * changed flags for ErrorMessage.
     */
    public ErrorMessageContent(Function1 function1, Function0 zeroArgFunction, java.lang.String str, int i) {
        this.kind = 0;
        this.onRetry = function1;
        this.onClose = zeroArgFunction;
        this.message = str;
        this.titleRes = i;
    }

    /**
     * In this constructor titleRes is a real first argument of AvatarPicker.
     */
    public ErrorMessageContent(int i, java.lang.String str, Function1 function1, Function0 zeroArgFunction, int i2) {
        this.kind = 1;
        this.titleRes = i;
        this.message = str;
        this.onRetry = function1;
        this.onClose = zeroArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Sets bit 0 on the stored int before it is passed to updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.titleRes | 1);
                CoroutineUtil.ErrorMessage(this.onRetry, this.onClose, this.message, composer, iUpdateChangedFlags);
                break;
            default:
                // Kind 1 uses a fixed flag value rather than a stored one.
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(3457);
                TvProfileEditScreenKt.AvatarPicker(this.titleRes, this.message, this.onRetry, this.onClose, composer, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
