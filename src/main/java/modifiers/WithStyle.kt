package modifiers

import androidx.compose.ui.Modifier

/** Applies a style (a modifier chain from styles) after this modifier. */
fun Modifier.withStyle(style: Modifier): Modifier = then(style)
