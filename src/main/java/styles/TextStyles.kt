package styles

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.theme.secondaryTextAlpha

/** Titles are drawn at Material's high content alpha. */
@Composable
fun titleStyle(): Modifier = Modifier.alpha(ContentAlpha.high)

/** Captions are secondary text: drawn at the secondary-text alpha. */
@Composable
fun captionStyle(): Modifier = Modifier.alpha(secondaryTextAlpha())
