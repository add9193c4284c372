package app.ui.modifier

import androidx.compose.ui.Modifier

/**
 * Chains a style (a Modifier from app.ui.theme, e.g. dividerStyle() or iconStyle()) after this
 * modifier.
 */
fun Modifier.applyStyle(style: Modifier): Modifier = this.then(style)
