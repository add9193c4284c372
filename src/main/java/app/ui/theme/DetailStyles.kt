package app.ui.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Dividers and the placeholder row of the contact detail card span the card's full width.
 */
@Composable
fun dividerStyle(): Modifier = Modifier.fillMaxWidth()

/**
 * The small row icons of the contact detail card are drawn at the secondary-text alpha.
 */
@Composable
fun iconStyle(): Modifier = Modifier.alpha(secondaryTextAlpha())
