/*
 * Single-argument setter that writes a value derived from its argument into one MutableState, with
 * kind choosing how the argument is read. Kinds 0 to 2 store a Boolean, 3 and 4 a String, and 5
 * and 6 a ToggleState's enabled flag. Kind 7 stores a TimestampValue, and any other kind stores
 * the enabled-or-forced flag.
 */
package app.categories;

import app.functions.Function1;
import app.input.ScopeMarker;
import app.input.ToggleState;
import app.lang.Unit;
import app.state.MutableState;
import app.time.Timestamped;
import app.values.TimestampValue;

public final class ToggleCallback implements Function1 {
    public final int kind;
    public final MutableState state;

    public ToggleCallback(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // Calling a method on a null argument throws NullPointerException, so null never
                // reaches the state. The same holds in every branch.
                bool.getClass();
                this.state.setValue(bool);
                return unit;
            case 1:
                Boolean bool2 = (Boolean) obj;
                bool2.booleanValue();
                this.state.setValue(bool2);
                return unit;
            case 2:
                Boolean bool3 = (Boolean) obj;
                bool3.booleanValue();
                this.state.setValue(bool3);
                return unit;
            case 3:
                String str = (String) obj;
                str.getClass();
                // Strings longer than 20 characters are dropped and the old value is kept. A
                // 20-character string is stored, while a 21-character one is ignored.
                if (str.length() <= 20) {
                    this.state.setValue(str);
                }
                return unit;
            case 4:
                String str2 = (String) obj;
                str2.getClass();
                this.state.setValue(str2);
                return unit;
            case 5:
                ScopeMarker scopeMarker = (ScopeMarker) obj;
                scopeMarker.getClass();
                MutableState mutableState = this.state;
                // The argument must be a ToggleState, or the cast throws ClassCastException.
                Boolean isEnabled = ((ToggleState) scopeMarker).isEnabled();
                mutableState.setValue(isEnabled);
                return unit;
            case 6:
                ScopeMarker scopeMarker2 = (ScopeMarker) obj;
                scopeMarker2.getClass();
                MutableState mutableState2 = this.state;
                Boolean isEnabled2 = ((ToggleState) scopeMarker2).isEnabled();
                mutableState2.setValue(isEnabled2);
                return unit;
            case 7:
                Timestamped timestamped = (Timestamped) obj;
                timestamped.getClass();
                // Only the millisecond time is kept, wrapped in a fresh TimestampValue.
                this.state.setValue(new TimestampValue(timestamped.timeMillis()));
                return unit;
            default:
                ScopeMarker scopeMarker3 = (ScopeMarker) obj;
                scopeMarker3.getClass();
                MutableState mutableState3 = this.state;
                ToggleState toggleState = (ToggleState) scopeMarker3;
                // True if either flag is set, so enabled false with forced true still stores true.
                mutableState3.setValue(Boolean.valueOf(toggleState.isEnabled() || toggleState.isForced()));
                return unit;
        }
    }
}
