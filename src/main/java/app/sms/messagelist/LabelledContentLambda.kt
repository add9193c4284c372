/*
 * Composable function object that draws a clickable image from the stored values.
 */
package app.sms.messagelist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LabelledContentLambda(
    private val label: String,
    private val secondaryLabel: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // label is passed as the image uri, and secondaryLabel becomes the content description.
        ClickableImage(
            modifier = modifier,
            uri = label,
            contentDescription = secondaryLabel,
            onClick = onClick
        )
    }
}
