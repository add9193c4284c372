package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.core.content.res.ComplexColorCompat

/**
 * Turns the color into a brush: a shader brush when it has a shader, a solid color when it has
 * a color, and null when it has neither.
 */
internal fun ComplexColorCompat.toBrush(): Brush? {
    val shader = this.shader
    // A shader wins over the color; with no shader and a color of 0 the result is null.
    return if (shader != null || color != 0) {
        if (shader != null) {
            ShaderBrush(shader)
        } else {
            SolidColor(Color(color))
        }
    } else {
        null
    }
}
