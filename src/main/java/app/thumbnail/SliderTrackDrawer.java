/*
 * Draws a rounded track and, optionally, a thumb inside a draw scope, taking all geometry from the
 * scope's packed size. The full bar is painted in TRACK_COLOR, the field progress sets the width
 * of a BUFFERED_COLOR fill, and the field cornerRadius sets the width of a PROGRESS_COLOR fill
 * over it. When showLabel is set, three circles are drawn at the end of that second fill, sized
 * from the value held in labelState.
 */
package app.thumbnail;

import d3.f_2;
import j6.r_2;
import q1.e_2;
import v0.m2_2;
import zd.l_2;

public final class SliderTrackDrawer implements l_2 {
    public final float cornerRadius;
    public final m2_2 labelState;
    public final float progress;
    public final boolean showLabel;

    public SliderTrackDrawer(float progress, float cornerRadius, boolean showLabel, m2_2 labelState) {
        this.progress = progress;
        this.cornerRadius = cornerRadius;
        this.showLabel = showLabel;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke(Object obj) {
        e_2 drawWithContent = (e_2) obj;
        // the packed size holds the width in the high and the height in the low 32 bits
        float height = Float.intBitsToFloat((int) (drawWithContent.b() & 0xffffffffL));
        float halfHeight = height / 2;
        long trackColor = SliderComponents.TRACK_COLOR;
        // Offsets and sizes are packed as two float bit patterns, with x or width in the high 32
        // bits and y or height in the low 32.
        long topLeft = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        long trackSize = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawWithContent.b() >> 32))) << 32
                | Float.floatToRawIntBits(height) & 0xffffffffL;
        long radiusBits = Float.floatToRawIntBits(halfHeight);
        // Both corner radii equal half the height, so the ends of the bar are semicircles.
        e_2.O(drawWithContent, trackColor, topLeft, trackSize, Float.floatToRawIntBits(halfHeight) & 0xffffffffL | radiusBits << 32, null, 240);
        float fullWidth = Float.intBitsToFloat((int) (drawWithContent.b() >> 32));
        // Fractions are clamped to 0..1 and scaled by the width; for example, 0.25 on a 400-wide
        // bar gives 100, and a zero width skips the draw.
        float width = r_2.F(this.progress, 0.0F, 1.0F) * fullWidth;
        if (width > 0.0F) {
            e_2.O(drawWithContent, SliderComponents.BUFFERED_COLOR,
                    (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(halfHeight) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL, null, 240);
        }
        float fullWidth2 = Float.intBitsToFloat((int) (drawWithContent.b() >> 32));
        float width2 = r_2.F(this.cornerRadius, 0.0F, 1.0F) * fullWidth2;
        if (width2 > 0.0F) {
            e_2.O(drawWithContent, SliderComponents.PROGRESS_COLOR,
                    (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(width2) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(halfHeight) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL, null, 240);
        }
        if (this.showLabel) {
            m2_2 radiusState = this.labelState;
            // The thumb centre is clamped between the radius and the width minus the radius so the
            // circle stays inside the bar; for example, a radius of 8 on a 400-wide bar keeps x
            // within 8..392.
            float thumbX = r_2.F(width2, drawWithContent.b0(((f_2) radiusState.getValue()).c),
                    Float.intBitsToFloat((int) (drawWithContent.b() >> 32)) - drawWithContent.b0(((f_2) radiusState.getValue()).c));
            // Three circles share the centre and are drawn in order, each over the earlier ones:
            // one larger by b0(1) in a colour made with 0.3, then the filled thumb, then one drawn
            // with a style built from a 1.5 width.
            e_2.D(drawWithContent, o1.r_2.c(o1.r_2.b, 0.3F), drawWithContent.b0(((f_2) radiusState.getValue()).c) + drawWithContent.b0(1),
                    (long) Float.floatToRawIntBits(thumbX) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL, null, 120);
            e_2.D(drawWithContent, SliderComponents.PROGRESS_COLOR, drawWithContent.b0(((f_2) radiusState.getValue()).c),
                    (long) Float.floatToRawIntBits(thumbX) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL, null, 120);
            e_2.D(drawWithContent, o1.r_2.d, drawWithContent.b0(((f_2) radiusState.getValue()).c),
                    (long) Float.floatToRawIntBits(thumbX) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL,
                    new q1.i_2(0, 0, drawWithContent.b0((float) 1.5), 0.0F, 30), 104);
        }
        return kd.b0_2.a;
    }
}
