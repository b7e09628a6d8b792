/*
 * A no-argument callback that passes a string derived from the stored text to onText, chosen by
 * type. Types 0 to 2 pass the text unchanged, type 3 adds one space, and any other type passes
 * le.p_2.z0(1, text), but only when the text is non-empty. The two-argument constructor fixes type
 * 4, so it always takes the default branch.
 */
package app.channel.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextAction implements Function0 {
    public final int type;
    public final String text;
    public final Function1 onText;

    public TextAction(String text, Function1 onText) {
        this.type = 4;
        this.text = text;
        this.onText = onText;
    }

    @Override
    public final Object invoke() {
        switch(this.type) {
            case 0: {
                this.onText.invoke(this.text);
                return Unit.INSTANCE;
            }
            case 1: {
                this.onText.invoke(this.text);
                return Unit.INSTANCE;
            }
            case 2: {
                this.onText.invoke(this.text);
                return Unit.INSTANCE;
            }
            case 3: {
                // For example, "abc" becomes "abc " before onText receives it.
                String withSpace = this.text + ' ';
                this.onText.invoke(withSpace);
                return Unit.INSTANCE;
            }
            default: {
                String current = this.text;
                // Empty text makes this branch do nothing: onText is not called at all.
                if(current.length() > 0) {
                    String shortened = le.p_2.z0(1, current);
                    this.onText.invoke(shortened);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }

    public TextAction(Function1 onText, String text, int type) {
        this.type = type;
        this.onText = onText;
        this.text = text;
    }
}
