package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.compose.ThemeColors
import app.ui.compose.ThemeLocals

/** The app's color roles of the current theme (those that AppTheme provides). */
@Composable
@ReadOnlyComposable
fun appColors(): ThemeColors = ThemeLocals.current
