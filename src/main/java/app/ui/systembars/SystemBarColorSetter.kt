package app.ui.systembars

import f2.v_2

/**
 * A handler for setting the system bar colors.
 */
interface SystemBarColorSetter {
    /**
     * Any (v_2) -> v_2 function fits the transform parameter, such as
     * SystemBarDefaults.scrimBlend.
     */
    fun applySystemBars(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (v_2) -> v_2
    )

    fun applyNavigationBar(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (v_2) -> v_2
    )
}
