/*
 * Key handler that returns true only when it consumed the event. While enabled, an event for which
 * y1.c_2.t returns 2 is mapped to a key value and compared with two constants. A match on the
 * first runs onSelect if handlesSelect is set; a match on the second runs onBack if handlesBack is
 * set.
 */
package app.categories;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyEventHandler2 implements Function1 {
    public final boolean enabled;
    public final boolean handlesBack;
    public final Function0 onBack;
    public final boolean handlesSelect;
    public final Function0 onSelect;

    /**
     * Argument order differs from field order: z2 is handlesSelect, paired with function0, and z3
     * is handlesBack, paired with function02.
     */
    public KeyEventHandler2(boolean z, boolean z2, Function0 function0, boolean z3, Function0 function02) {
        this.enabled = z;
        this.handlesSelect = z2;
        this.onSelect = function0;
        this.handlesBack = z3;
        this.onBack = function02;
    }

    @Override
    public final Object invoke(Object p1) {
        KeyEvent event = ((y1.b_2) p1).a;
        event.getClass();
        // Stays false when disabled, for other event types, for other keys, or when the matching
        // flag is off.
        boolean handled = false;
        if (this.enabled && y1.c_2.t(event) == 2) {
            long key = v.b_2.c(event.getKeyCode());
            if (y1.a_2.a(key, y1.a_2.b)) {
                if (this.handlesSelect) {
                    this.onSelect.invoke();
                    handled = true;
                }
            } else if (y1.a_2.a(key, y1.a_2.c) && this.handlesBack) {
                this.onBack.invoke();
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
