/*
 * Applies a PaintStyle to the TextPaint that draws the spanned characters. A fill style switches
 * the paint to FILL. A stroke style sets stroke width, miter, join and cap, and clears the path
 * effect.
 */
package textspan

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import paintstyle.FillPaintStyle
import paintstyle.PaintStyle
import paintstyle.StrokePaintStyle

/**
 * A Span that can be used to change the style of TextPaint that is being used to draw characters.
 */
public class StrokeStyleSpan(public val style: PaintStyle): CharacterStyle(), UpdateAppearance
{
    override fun updateDrawState(paint: TextPaint?)
    {
        // A null paint is ignored, and a PaintStyle that is neither fill nor stroke leaves the
        // paint unchanged.
        if(paint != null)
        {
            if(style == FillPaintStyle)
            {
                paint.setStyle(Paint.Style.FILL)
            }
            else if(style is StrokePaintStyle)
            {
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(style.width)
                paint.setStrokeMiter(style.miter)
                // Join codes 0, 1 and 2 pick MITER, ROUND and BEVEL, and any other code falls back
                // to MITER; a code of 5 gives MITER.
                paint.setStrokeJoin(
                        when(style.join)
                        {
                            0 -> Paint.Join.MITER
                            1 -> Paint.Join.ROUND
                            2 -> Paint.Join.BEVEL

                            else -> Paint.Join.MITER
                        }
                )
                // Cap codes 0, 1 and 2 pick BUTT, ROUND and SQUARE, and any other code falls back
                // to BUTT.
                paint.setStrokeCap(
                        when(style.cap)
                        {
                            0 -> Paint.Cap.BUTT
                            1 -> Paint.Cap.ROUND
                            2 -> Paint.Cap.SQUARE

                            else -> Paint.Cap.BUTT
                        }
                )
                // Removes any path effect set earlier, so only the stroke settings above shape the
                // outline.
                paint.setPathEffect(null)
            }
        }
    }
}
