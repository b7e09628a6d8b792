/*
 * Drawing callback that fills a horizontal bar in ColorPalette.Highlight starting at x 0. Its
 * bottom sits at the y value packed in drawScope.b(), and its width is the packed x value times
 * the captured scale.
 */
package app.channel.ui;

import kd.Unit;
import q1.DrawScope;
import xc.ColorPalette;
import zd.Function1;

public final class ScaleSeekAction implements Function1 {
    public final float $scale;

    public ScaleSeekAction(float scale) {
        this.$scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        float barHeight = drawScope.b0(2);
        long color = ColorPalette.Highlight;
        // Bar along the bottom edge whose width follows the scale; offsets and sizes are packed as (x << 32) | y float bits
        float top = Float.intBitsToFloat((int) (drawScope.b() & 0xffffffffL)) - barHeight;
        long left = Float.floatToRawIntBits(0.0F);
        // The 0xffffffffL mask stops a negative top's sign bits from overwriting the x half.
        long topLeft = Float.floatToRawIntBits(top) & 0xffffffffL | left << 32;
        // The high 32 bits are scaled. For example, 400 with scale 0.25 gives a width of 100, and
        // scale 0 draws nothing visible.
        long width = Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.b() >> 32)) * this.$scale);
        // The size packs the width high and barHeight low, in the same layout as topLeft.
        DrawScope.J(drawScope, color, topLeft, 0xffffffffL & Float.floatToRawIntBits(barHeight) | width << 32, 120);
        return Unit.INSTANCE;
    }
}
