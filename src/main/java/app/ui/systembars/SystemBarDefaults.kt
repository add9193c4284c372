package app.ui.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * scrimBlend has the (Color) -> Color shape, so it can be passed directly as
 * transformColorForLightContent.
 */
object SystemBarDefaults {
    /**
     * The colour to use if scrims should be used to provide contrast for system bars.
     * Defaults to a translucent black colour.
     */
    val scrimColor: Long = Color(0.0f, 0.0f, 0.0f, 0.3f).value.toLong()

    /**
     * A blending function that composites the [scrimColor] over the colour being passed in.
     */
    val scrimBlend: (Color) -> Color = { color: Color -> Color(scrimColor.toULong()).compositeOver(color) }
}
