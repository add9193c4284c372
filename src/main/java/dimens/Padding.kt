package dimens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * The small inset around a line of text inside a card or dialog.
 */
fun padding(): PaddingValues = PaddingValues(4.dp)
