/*
 * A painter holding one packed color plus a mutable alpha and color filter, all three of which it
 * hands to `e_2.l` when drawing. The overrides `a` and `d` record their argument and always return
 * true. Equality and hash depend only on `color`, so two instances with different alpha or filter
 * compare equal.
 */
package graphics.paint

import e2.g_2
import f2.v_2
import f2.w_2
import h2.e_2
import h2.f_2
import graphics.paint.d_2
import s80.o_2

class ColorPainter(val color: Long) : d_2() {
    var alpha: Float = 1.0f
    var colorFilter: w_2? = null

    val intrinsicSize: Long = g_2.c

    override fun a(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun d(colorFilter: w_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false
        if (!v_2.c(color, other.color)) return false
        return true
    }

    override fun h(): Long = intrinsicSize

    override fun hashCode(): Int {
        return o_2.a(color)
    }

    /**
     * Reads the current `alpha` and `colorFilter` at draw time, so changes made through `a` or `d`
     * apply to the next draw.
     */
    override fun f_2.i() {
        e_2.l(this, color, 0L, 0L, alpha, colorFilter, 86)
    }

    override fun toString(): String = "ColorPainter(color=${v_2.i(color)})"
}
