package app.theme

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable

/**
 * The alpha of secondary text (hints, captions): Material's medium content alpha, which depends on
 * the current content colour's luminance.
 */
@Composable
fun secondaryTextAlpha(): Float = ContentAlpha.medium
