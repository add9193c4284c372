package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * The side padding of the promo and refill pages' body texts (their cards already pad 16dp; the
 * value is a plain guess, nothing in the tree names it).
 */
fun textPadding(): PaddingValues = PaddingValues(horizontal = 8.dp)
