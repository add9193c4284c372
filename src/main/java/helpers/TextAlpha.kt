package helpers

import androidx.compose.runtime.Composable
import app.ui.util.StringUtil

/**
 * The alpha of the lock pages' secondary lines: the theme's secondary-text alpha.
 */
@Composable
fun textAlpha(): Float = StringUtil.textAlpha()
