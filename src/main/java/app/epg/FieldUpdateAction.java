/*
 * Handles a new value for a form field. It stores the input in one state and then adjusts a second
 * state, and the kind decides the input type and how that second state changes.
 */
package app.epg;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FieldUpdateAction implements Function1 {
    public final int kind;
    public final MutableState field;
    public final MutableState flag;

    public FieldUpdateAction(MutableState field, MutableState flag, int kind) {
        this.kind = kind;
        this.field = field;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        // Kind 0 expects a String and resets flag to null. Kind 1 expects an Integer and sets flag
        // to FALSE. Any other kind expects a Boolean.
        switch (this.kind) {
            case 0:
                String text = (String) input;
                // getClass() acts as a null check: a null input throws before either state is
                // written.
                text.getClass();
                this.field.setValue(text);
                this.flag.setValue(null);
                return Unit.INSTANCE;
            case 1:
                Integer number = (Integer) input;
                number.getClass();
                this.field.setValue(number);
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) input).booleanValue();
                this.field.setValue(Boolean.valueOf(booleanValue));
                // Flag is set to TRUE only when the new value is true; a false value leaves flag
                // as it was.
                if (booleanValue) {
                    this.flag.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
