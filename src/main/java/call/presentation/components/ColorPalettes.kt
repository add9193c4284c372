/*
 * Holds the two color lists the call background cycles through; darkColors is used for dark
 * themes.
 */
package call.presentation.components

import androidx.compose.ui.graphics.Color

object ColorPalettes {
    val darkColors = listOf(
        Color(0xFFC9DEF4), // Blue
        Color(0xFFF5CCD4), // Pink
        Color(0xFFB8A4C9), // Purple
    )

    val lightColors = listOf(
        Color(0xFF397D9A), // Teal
        Color(0xFF4F3E87), // Purple
    )
}
