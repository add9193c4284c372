package app.compose.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Draws the content at the given emphasis (an alpha from the theme). */
fun Modifier.i(emphasis: Float): Modifier = alpha(emphasis)
