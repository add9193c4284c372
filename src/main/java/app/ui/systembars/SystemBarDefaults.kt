package app.ui.systembars

import androidx.compose.ui.platform.p2_2
import f2.v_2
import g2.e_2

/**
 * scrimBlend has the (v_2) -> v_2 shape, so it can be passed directly as
 * transformColorForLightContent.
 */
object SystemBarDefaults {
    /**
     * The colour to use if scrims should be used to provide contrast for system bars.
     * Defaults to a translucent black colour.
     */
    val scrimColor: Long = p2_2.a(0.0f, 0.0f, 0.0f, 0.3f, e_2.c)

    /**
     * A blending function that composites the [scrimColor] over the colour being passed in.
     */
    val scrimBlend: (v_2) -> v_2 = { color: v_2 -> v_2(p2_2.v(scrimColor, color.a)) }
}
