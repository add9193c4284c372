/*
 * Applies an alpha and a shader made by the brush to text paint on each draw, reusing the last
 * shader while the color stays the same.
 */
package textspan

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.state.b0_2
import e2.g_2
import f1.d1_2
import f2.q0_2

internal class ShaderAlphaSpan(
    val brush: q0_2,
    val alpha: Float,
) : CharacterStyle(), UpdateAppearance {
    var color: Long = g_2.c
    var cachedShader: Pair<g_2, Shader>? = null
    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha leaves the paint's own alpha unchanged.
        if (!alpha.isNaN()) {
            textPaint.alpha = d1_2.j(b0_2.r(alpha, 0f, 1f) * 255)
        }
        // While color still equals g_2.c, no shader is set and the cache is left untouched.
        if (color == g_2.c) return
        var shader: Shader
        cachedShader?.let { (cachedColor, cachedShader) ->
            if (g_2.a(cachedColor.a, color)) {
                shader = cachedShader
            } else {
                shader = brush.b(color)
            }
        } ?: run {
            shader = brush.b(color)
        }

        textPaint.shader = shader
        // The cached pair is rewritten on every draw that reaches this point.
        cachedShader = g_2(color) to shader
    }
}
