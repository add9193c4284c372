package hv

import androidx.compose.runtime.Composable
import app.theme.secondaryTextAlpha

/** The emphasis of a dialog's body text: the theme's secondary-text alpha. */
@Composable
fun x(): Float = secondaryTextAlpha()
