/*
 * Submits text held in a state and then resets fields. The constructor used decides the kind. The
 * (state, onSubmit, clear) order gives kind 0, and the (onSubmit, state, clear) order gives kind
 * 1.
 */
package app.epg;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SubmitFieldAction implements Function0 {
    public final int kind;
    public final Function1 onSubmit;
    public final MutableState state;
    public final MutableState clear;

    public SubmitFieldAction(MutableState state, Function1 onSubmit, MutableState clear) {
        this.kind = 0;
        this.state = state;
        this.onSubmit = onSubmit;
        this.clear = clear;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState mutableState = this.state;
                String pending = (String) mutableState.getValue();
                // Kind 0 treats null as "nothing pending". An empty string is not null, so it is
                // still submitted, after which clear becomes "" and state goes back to null.
                if (pending != null) {
                    this.onSubmit.invoke(pending);
                    this.clear.setValue("");
                    mutableState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState = this.state;
                // Kind 1 ignores blank text. Otherwise the trimmed text is submitted: "  hi " is
                // passed as "hi". Afterwards the state is set to "" and clear to FALSE.
                if (!StringsKt.isBlank((String) mutableState.getValue())) {
                    String trimmed = StringsKt.trim((CharSequence) (String) mutableState.getValue()).toString();
                    this.onSubmit.invoke(trimmed);
                    mutableState.setValue("");
                    this.clear.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public SubmitFieldAction(Function1 onSubmit, MutableState state, MutableState clear) {
        this.kind = 1;
        this.onSubmit = onSubmit;
        this.state = state;
        this.clear = clear;
    }
}
