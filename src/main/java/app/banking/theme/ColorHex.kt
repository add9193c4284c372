package app.banking.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The color as "#RRGGBB" (alpha dropped), the form that parseHexColor reads back. */
fun Color.toHexValue(): String = String.format("#%06X", toArgb() and 0xffffff)
