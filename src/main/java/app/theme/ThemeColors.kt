/*
 * Fixed brand colors that seed the light and dark palettes in AppTheme.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val primary = Color(0xFFBB86FC)
    private val primaryDeep = Color(0xFF6200EE)
    val secondary = Color(0xFF00C791)
    val accent = Color(0xFF4CAF50)
}
