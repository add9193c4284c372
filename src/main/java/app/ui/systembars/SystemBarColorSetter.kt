package app.ui.systembars

import androidx.compose.ui.graphics.Color

/**
 * A handler for setting the system bar colors.
 */
interface SystemBarColorSetter {
    /**
     * Any (Color) -> Color function fits the transform parameter, such as
     * SystemBarDefaults.scrimBlend.
     */
    fun applySystemBars(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

    fun applyNavigationBar(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
