/*
 * Pastes clipboard text into a MutableState when run as a zero-argument action. The code takes the
 * first clip item's text, trims it, and stores it only if it is not blank. Both kinds run the same
 * steps.
 */
package app.epg;

import android.content.ClipData;
import android.content.ClipboardManager;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ClipboardPasteAction implements Function0 {
    public final int kind;
    public final ClipboardManager clipboard;
    public final MutableState inputText;

    public ClipboardPasteAction(ClipboardManager clipboardManager, MutableState mutableState, int i) {
        this.kind = i;
        this.clipboard = clipboardManager;
        this.inputText = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ClipData primaryClip = this.clipboard.getPrimaryClip();
                // A missing clip or an empty clip leaves the input unchanged.
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    CharSequence text = primaryClip.getItemAt(0).getText();
                    String string = text != null ? text.toString() : null;
                    // A non-text item yields null text, which becomes an empty string and is then
                    // rejected by the blank check.
                    if (string == null) {
                        string = "";
                    }
                    // Whitespace-only content never overwrites existing input. Content of "  abc
                    // \n" is stored as "abc".
                    if (!StringsKt.isBlank(string)) {
                        this.inputText.setValue(StringsKt.trim(string).toString());
                    }
                }
                return Unit.INSTANCE;
            default:
                ClipData primaryClip2 = this.clipboard.getPrimaryClip();
                if (primaryClip2 != null && primaryClip2.getItemCount() > 0) {
                    CharSequence text2 = primaryClip2.getItemAt(0).getText();
                    String string2 = text2 != null ? text2.toString() : null;
                    if (string2 == null) {
                        string2 = "";
                    }
                    if (!StringsKt.isBlank(string2)) {
                        this.inputText.setValue(StringsKt.trim(string2).toString());
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
