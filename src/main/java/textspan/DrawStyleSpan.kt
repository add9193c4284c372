/*
 * Lets a character span set how text is painted: on each draw the paint switches to fill for i_2,
 * or to stroke for a j_2, taking width, miter, join, cap and path effect from it.
 */
package textspan

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import h2.g_2
import h2.i_2
import h2.j_2

public class DrawStyleSpan(public val style: g_2) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            when (val style = this@DrawStyleSpan.style) {
                i_2 -> this.style = Paint.Style.FILL
                is j_2 -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.a
                    strokeMiter = style.b

                    // Codes outside 0 to 2 fall back to miter, so d = 7 gives mitered corners.
                    strokeJoin = when (style.d) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }

                    strokeCap = when (style.c) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }

                    // A null e clears any earlier path effect on the paint.
                    pathEffect = (style.e as f2.i_2?)?.a
                }
            }
        }
    }
}
