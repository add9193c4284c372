package app.vector

import androidx.compose.ui.platform.p2_2
import d4.c_2
import f2.q_2
import f2.r_2
import f2.v0_2

/**
 * Turns the color into a brush: a shader brush when it has a shader, a solid color when it has
 * a color, and null when it has neither.
 */
internal fun c_2.toBrush(): q_2? {
    val shader = a
    // A shader wins over the color; with no shader and a color of 0 the result is null.
    return if (shader != null || c != 0) {
        if (shader != null) {
            r_2(shader)
        } else {
            v0_2(p2_2.c(c))
        }
    } else {
        null
    }
}
