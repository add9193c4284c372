/*
 * Wraps an Android TextPaint so style values are pushed in by setters. Each setter ignores null,
 * stores the new value and updates the platform paint only when the value differs from the one
 * stored. Brush, decoration and shadow start at fixed defaults. applyBrush and setBrush work
 * through nativePaint, which init builds from this paint.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint

import androidx.compose.ui.platform.p2_2

import app.state.b0_2

import f2.q0_2
import f2.q_2
import f2.r0_2
import f2.v0_2
import f2.v_2

class ComposeTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    @JvmField
    var brush: h2.g_2? = null

    @JvmField
    var textDecoration: l3.i_2 = l3.i_2.b

    @JvmField
    var shadow: r0_2 = r0_2.d

    @JvmField
    val nativePaint: f2.f_2

    /**
     * density is assigned before nativePaint is built from this paint.
     */
    init {
        this.density = density
        nativePaint = f2.f_2(this)
    }

    /**
     * Applies a solid color or shader brush with the given size and alpha.
     * A NaN alpha keeps the paint's current alpha; a null brush resets it.
     */
    fun applyBrush(brush: q_2?, size: Long, alpha: Float) {
        // Because && binds tighter than ||, this accepts a v0_2 whose a differs from v_2.j, or a
        // q0_2 whose size differs from e2.g_2.c. Any other non-null brush leaves the paint
        // unchanged.
        if (brush is v0_2 && brush.a != v_2.j || brush is q0_2 && size != e2.g_2.c) {
            val coercedAlpha = if (!java.lang.Float.isNaN(alpha)) b0_2.r(
                alpha,
                0.0f,
                1.0f
            ) else nativePaint.c()
            brush.a(coercedAlpha, size, nativePaint)
        } else if (brush == null) {
            nativePaint.g(null)
        }
    }

    fun setBrush(brush: h2.g_2?) {
        if (brush == null) {
            return
        }
        if (this.brush != brush) {
            this.brush = brush
            // Any other brush type is still stored in this.brush, but nativePaint is not touched.
            if (brush == h2.i_2.a) {
                nativePaint.w(0)
            } else if (brush is h2.j_2) {
                nativePaint.w(1)
                nativePaint.v(brush.a)
                nativePaint.u(brush.b)
                nativePaint.t(brush.d)
                nativePaint.s(brush.c)
                nativePaint.r(brush.e)
            }
        }
    }

    fun setShadow(shadow: r0_2?) {
        if (shadow == null) {
            return
        }
        if (this.shadow != shadow) {
            this.shadow = shadow
            // A shadow equal to r0_2.d clears the layer. Any other shadow sets radius, offset and
            // colour from its c, b and a fields.
            if (shadow == r0_2.d) {
                clearShadowLayer()
            } else {
                // A zero blur radius is replaced by the smallest positive value
                setShadowLayer(
                    if (this.shadow.c == 0f) Float.MIN_VALUE else this.shadow.c,
                    e2.c_2.e(this.shadow.b),
                    e2.c_2.f(this.shadow.b),
                    p2_2.I(this.shadow.a)
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: l3.i_2?) {
        if (textDecoration == null) {
            return
        }
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Both flags are rewritten on every change, from the new value's checks against
            // l3.i_2.c and l3.i_2.d.
            isUnderlineText = textDecoration.a(l3.i_2.c)
            isStrikeThruText = this.textDecoration.a(l3.i_2.d)
        }
    }
}
