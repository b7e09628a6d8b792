/*
 * Starts a load from the entered username. It trims the text and, when the text is not blank and
 * no load is running, marks the screen busy, clears the previous error and result, and launches an
 * EpgLoadCoroutine in the given scope. That coroutine gets the trimmed text along with the
 * navigate, error, result and busy states.
 */
package app.epg;

import app.ui.home.CoroutineScope;
import app.ui.home.DelayKt;
import lang.Unit;
import text.StringUtils;
import runtime.MutableState;
import functions.ZeroArgFunction;

public final class LoginSubmitAction implements ZeroArgFunction {
    public final CoroutineScope scope;
    public final MutableState username;
    public final MutableState busy;
    public final MutableState error;
    public final MutableState result;
    public final MutableState navigate;

    public LoginSubmitAction(CoroutineScope scope, MutableState username, MutableState busy, MutableState error, MutableState result, MutableState navigate) {
        this.scope = scope;
        this.username = username;
        this.busy = busy;
        this.error = error;
        this.result = result;
        this.navigate = navigate;
    }

    @Override // functions.ZeroArgFunction
    public final Object invoke() {
        // Trimming comes before the blank test, so "   " counts as blank and "  abc " is passed on
        // as "abc".
        String trimmed = StringUtils.trim((String) this.username.getValue()).toString();
        // Starts loading only for non-blank input and when no load is running.
        if (!StringUtils.isBlank(trimmed) && !((Boolean) this.busy.getValue()).booleanValue()) {
            MutableState mutableState = this.busy;
            // Busy is set before the launch, so a second call made while the load runs fails the
            // busy test and starts nothing.
            mutableState.setValue(Boolean.TRUE);
            // Error and result are cleared first, so state left from a previous attempt is not
            // shown while the new load runs.
            this.error.setValue(null);
            this.result.setValue(null);
            DelayKt.launch(this.scope, null, null, new EpgLoadCoroutine(trimmed, this.navigate, this.error, this.result, mutableState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
