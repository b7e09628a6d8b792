/*
 * Renders a navigation destination that shows one string from a shared state: kind 0 uses
 * NavScreens.TitleScreen and any other kind NavScreens.TextScreen. The snapshot and nav entry
 * arguments are only null-checked with getClass. The changed flags are unboxed but not forwarded;
 * both screens get 0.
 */
package app.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import navigation.NavEntryHolder;
import runtime.BooleanState;
import runtime.Composer;
import scopes.Snapshot;

public final class TitleTextLambda implements Function4 {
    public final int kind;
    public final BooleanState titleState;

    public TitleTextLambda(BooleanState titleState, int kind) {
        this.kind = kind;
        this.titleState = titleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Snapshot snapshot = (Snapshot) obj;
        NavEntryHolder navEntryHolder = (NavEntryHolder) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();

        switch (kind) {
            case 0: {
                snapshot.getClass();
                navEntryHolder.getClass();
                // The state is read on each invocation, so the screen shows its current value; it
                // must hold a String.
                String value = (String) this.titleState.getValue();
                NavScreens.TitleScreen(value, composer, 0);
                break;
            }
            default: {
                snapshot.getClass();
                navEntryHolder.getClass();
                String value = (String) this.titleState.getValue();
                NavScreens.TextScreen(value, composer, 0);
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
