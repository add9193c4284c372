/*
 * Pairs a text range with the color used to mark it.
 */
package app.sms.messagelist

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange

data class TextHighlight(
    val range: TextRange,
    val color: Color
)
