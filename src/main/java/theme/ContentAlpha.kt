package theme

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable

/**
 * The Material content alphas that the news card gives its texts: full emphasis for the title,
 * medium for the description and the secondary button.
 */
@Composable
fun highContentAlpha(): Float = ContentAlpha.high

@Composable
fun mediumContentAlpha(): Float = ContentAlpha.medium

@Composable
fun disabledContentAlpha(): Float = ContentAlpha.disabled
