package app.ui.theme

import androidx.compose.runtime.Composable

/**
 * The same secondary-text alpha as app.theme.secondaryTextAlpha, under the package some screens import.
 */
@Composable
fun secondaryTextAlpha(): Float = app.theme.secondaryTextAlpha()
