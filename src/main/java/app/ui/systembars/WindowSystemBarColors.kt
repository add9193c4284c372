package app.ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.platform.p2_2
import f2.v_2
import n4.d1_2

/**
 * Writes the bar colours onto window. When window is null, every window write below is skipped.
 */
class WindowSystemBarColors(
    val view: View,
    val window: Window?
) : SystemBarColorSetter {
    /**
     * This is null whenever window is null, so every call made through it below is null-safe.
     */
    val insetsController = window?.let { d1_2(view, it) }

    @Suppress("DEPRECATION")
    override fun applySystemBars(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (v_2) -> v_2
    ) {
        // Status bar first, then navigation bar. Both get the same colour; enforceContrast affects
        // only the navigation bar.
        applyStatusBar(color, darkIcons, transformColorForLightContent)
        applyNavigationBar(color, darkIcons, enforceContrast, transformColorForLightContent)
    }

    override fun applyNavigationBar(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (v_2) -> v_2
    ) {
        insetsController?.a?.d(darkIcons)

        val window = this.window
        // isNavigationBarContrastEnforced exists only from API 29, so enforceContrast is ignored
        // on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && window != null) {
            window.isNavigationBarContrastEnforced = enforceContrast
        }

        // This check runs after the call above. A null a counts as false, so the transform is
        // used.
        window?.navigationBarColor = p2_2.I(
            if (darkIcons &&
                !(insetsController?.a?.b() ?: false)
            ) {
                // Dark icons were requested but are not in effect, so adapt the color
                // for light content
                transformColorForLightContent(v_2(color)).a
            } else {
                color
            }
        )
    }

    @Suppress("DEPRECATION")
    fun applyStatusBar(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (v_2) -> v_2
    ) {
        insetsController?.a?.e(darkIcons)

        window?.statusBarColor = p2_2.I(
            if (darkIcons &&
                !(insetsController?.a?.c() ?: false)
            ) {
                // Dark icons were requested but are not in effect, so adapt the color
                // for light content
                transformColorForLightContent(v_2(color)).a
            } else {
                color
            }
        )
    }
}
