/*
 * Composable callback for an action key: it captures nine values and, when invoked with a
 * Composer, forwards the first seven to Keypad.ActionKey along with recomputed flags and f$8, then
 * returns Unit.
 */
package app.home.ui;

import composition.ComposablesKt;
import composition.Composer;
import functions.Function2;
import functions.ZeroArgFunction;
import lang.Unit;
import ui.Modifier;
import vector.ImageVector;

public final class PosterContent implements Function2 {
    public final String f$0;
    public final ImageVector f$1;
    public final String f$2;
    public final ZeroArgFunction f$3;
    public final Modifier f$4;
    public final boolean f$5;
    public final boolean f$6;
    public final int f$7;
    public final int f$8;

    public PosterContent(String str, ImageVector imageVector, String str2, ZeroArgFunction zeroArgFunction, Modifier modifier, boolean z, boolean z2, int i, int i2) {
        this.f$0 = str;
        this.f$1 = imageVector;
        this.f$2 = str2;
        this.f$3 = zeroArgFunction;
        this.f$4 = modifier;
        this.f$5 = z;
        this.f$6 = z2;
        this.f$7 = i;
        this.f$8 = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before updateChangedFlags, e.g. stored flags 6 become 7 and flags 7
        // stay 7.
        int updateChangedFlags = ComposablesKt.updateChangedFlags(this.f$7 | 1);
        // f$8 goes through untouched as the last argument, after the Composer and the recomputed
        // flags.
        Keypad.ActionKey(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, updateChangedFlags, this.f$8);
        return Unit.INSTANCE;
    }
}
