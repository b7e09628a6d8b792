/*
 * Composable callback that draws the header: called with a Composer and an int, it passes the two
 * stored floats, the shape and the modifier to IconsArrowBack.Header and returns Unit.
 */
package app.home.ui;

import composition.ComposablesKt;
import composition.Composer;
import functions.Function2;
import graphics.Shape;
import icons.IconsArrowBack;
import lang.Unit;
import ui.Modifier;

public final class HeaderContent implements Function2 {
    public final float f$0;
    public final float f$1;
    public final Shape f$2;
    public final Modifier f$3;

    public HeaderContent(float f, float f2, Shape shape, Modifier modifier, int i) {
        this.f$0 = f;
        this.f$1 = f2;
        this.f$2 = shape;
        this.f$3 = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags come from the fixed value 55, not from the second argument, which is only unboxed
        // and so must be an Integer.
        int updateChangedFlags = ComposablesKt.updateChangedFlags(55);
        IconsArrowBack.Header(this.f$0, this.f$1, (Shape) this.f$2, (Modifier) this.f$3, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
