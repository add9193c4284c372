package ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/**
 * Background of the round call buttons: the palette green that AppTheme uses as Material primary.
 */
val CallButtonBackground: Color = ThemeColors.secondary
