/*
 * Submits input held in a MutableState as a one-argument action that ignores its argument. Kind 0
 * forwards a DetectedPlaylistInfo only while nothing has been submitted. Any other kind trims
 * text, submits it, then clears the input and sets the submitted state to false.
 */
package app.epg;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TextSubmitAction implements Function1 {
    public final int kind;
    public final Function1 onSubmit;
    public final MutableState inputText;
    public final MutableState submitted;

    public TextSubmitAction(Function1 function1, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.onSubmit = function1;
        this.inputText = mutableState;
        this.submitted = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Forwards only when a detection exists and submitted is still null.
                if (this.inputText.getValue() != null && this.submitted.getValue() == null) {
                    ((DetectedPlaylistInfo) this.inputText.getValue()).getClass();
                    this.onSubmit.invoke((DetectedPlaylistInfo) this.inputText.getValue());
                }
                return Unit.INSTANCE;
            default:
                MutableState mutableState = this.inputText;
                // Blank or whitespace-only text is ignored, and both states are left as they are.
                if (!StringsKt.isBlank((String) mutableState.getValue())) {
                    // Trimming turns "  x " into "x" before the callback sees it.
                    String string = StringsKt.trim((String) mutableState.getValue()).toString();
                    this.onSubmit.invoke(string);
                    // The input is cleared after the callback, so an immediate second call sees
                    // blank text and does nothing.
                    mutableState.setValue("");
                    Boolean bool = Boolean.FALSE;
                    this.submitted.setValue(bool);
                }
                return Unit.INSTANCE;
        }
    }
}
