/*
 * Applies a requested color and icon appearance to a window's status and navigation bars.
 * applySystemBars sets the status bar first, then the navigation bar, with the same color and
 * flags. Each bar method writes the light-appearance flag through the insets controller and reads
 * it back. If dark icons were requested but the flag did not take, the color goes through the
 * caller's transform before it is stored as an ARGB int. With a null window, nothing changes.
 */
package app.ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class WindowSystemBarColors(
    val view: View,
    val window: Window?
) : SystemBarColorSetter {
    /**
     * Null when no window is given, so every flag write below does nothing and each read-back
     * counts as false.
     */
    val insetsController = window?.let { WindowInsetsControllerCompat(it, view) }

    @Suppress("DEPRECATION")
    override fun applySystemBars(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        applyStatusBar(color, darkIcons, transformColorForLightContent)
        applyNavigationBar(color, darkIcons, enforceContrast, transformColorForLightContent)
    }

    override fun applyNavigationBar(
        color: Long,
        darkIcons: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightNavigationBars = darkIcons

        val window = this.window
        // The contrast-enforcement setter exists only from API 29 (Q), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && window != null) {
            window.isNavigationBarContrastEnforced = enforceContrast
        }

        // The packed Long is read as Compose Color bits through toULong, then toArgb gives the Int
        // that the window expects.
        window?.navigationBarColor = Color((
            if (darkIcons &&
                !(insetsController?.isAppearanceLightNavigationBars ?: false)
            ) {
                // Dark icons were requested but are not in effect, so adapt the color
                // for light content
                transformColorForLightContent(Color(color.toULong())).value.toLong()
            } else {
                color
            }
        ).toULong()).toArgb()
    }

    @Suppress("DEPRECATION")
    fun applyStatusBar(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightStatusBars = darkIcons

        window?.statusBarColor = Color((
            if (darkIcons &&
                !(insetsController?.isAppearanceLightStatusBars ?: false)
            ) {
                // Dark icons were requested but are not in effect, so adapt the color
                // for light content
                transformColorForLightContent(Color(color.toULong())).value.toLong()
            } else {
                color
            }
        ).toULong()).toArgb()
    }
}
