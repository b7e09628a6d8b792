/*
 * A single Function0 type whose caseVal picks one action on the captured MutableState, so callers
 * can build many small setters from one class. Most cases write a constant: Boolean.FALSE,
 * Boolean.TRUE, null, or one of the XtreamScreen values. Cases 15 to 17 flip the current Boolean,
 * case 1 returns MainActivity.stateValue($state) instead of Unit, and case 23 calls
 * PlayerScreen.setErrorShown($state, true). Any caseVal below 0 or above 28 falls to default and
 * writes FALSE.
 */
package app.background;

import com.m3u.tv.MainActivity;
import app.channel.PlayerScreen;
import app.epg.XtreamScreen;
import v0.MutableState;
import zd.Function0;
import kd.Unit;

public final class StateSetterLambda implements Function0 {
    /**
     * Fixed at construction by the call site; for example, ContentLambda passes 0 to get a setter
     * that writes FALSE to its visibility flag.
     */
    public final int caseVal;
    public final MutableState $state;

    public StateSetterLambda(int caseVal, MutableState state0) {
        this.caseVal = caseVal;
        this.$state = state0;
    }

    @Override
    public final Object invoke() {
        switch (caseVal) {
            case 0:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // The only case whose result is not Unit.INSTANCE; the caller receives whatever
                // MainActivity.stateValue returns.
                return MainActivity.stateValue(this.$state);
            case 2:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                // Cases 6 to 11, 14, 18 and 19 write XtreamScreen values, so callers pair them
                // with a holder of XtreamScreen; the write itself performs no type check.
                this.$state.setValue(XtreamScreen.VALIDATE_SCREEN);
                return Unit.INSTANCE;
            case 7:
                this.$state.setValue(XtreamScreen.VALIDATE_SCREEN);
                return Unit.INSTANCE;
            case 8:
                this.$state.setValue(XtreamScreen.CHOICE);
                return Unit.INSTANCE;
            case 9:
                this.$state.setValue(XtreamScreen.LINK_INPUT);
                return Unit.INSTANCE;
            case 10:
                this.$state.setValue(XtreamScreen.LOGIN_INPUT);
                return Unit.INSTANCE;
            case 11:
                this.$state.setValue(XtreamScreen.QR_CODE);
                return Unit.INSTANCE;
            case 12:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.$state.setValue(XtreamScreen.CHOICE);
                return Unit.INSTANCE;
            case 15:
                {
                    MutableState state = this.$state;
                    // Toggle: reads and unboxes the current value, so the holder must contain a
                    // non-null Boolean; true becomes false and false becomes true.
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    MutableState state = this.$state;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    MutableState state = this.$state;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 18:
                this.$state.setValue(XtreamScreen.CHOICE);
                return Unit.INSTANCE;
            case 19:
                this.$state.setValue(XtreamScreen.QR_CODE);
                return Unit.INSTANCE;
            case 20:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                // Delegates the write to PlayerScreen.setErrorShown with true instead of setting
                // $state directly.
                PlayerScreen.setErrorShown(this.$state, true);
                return Unit.INSTANCE;
            case 24:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                // Cases 25 and 26 write null, so readers of this holder must accept null.
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
