/*
 * Lays out a centered, full-width dialog body with 32dp side padding. From top to bottom it stacks
 * an optional title, the caller's column content, an optional message, an optional dimmed caption
 * and an optional outlined button. Each optional text brings its own spacer, so a missing part
 * leaves no gap, but a final 16dp spacer is always added.
 */
package app.prinevik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.secondaryTextAlpha

@Composable
fun DialogContent(
    content: @Composable ColumnScope.() -> Unit = IllustrationContents.placeholderEmpty,
    title: String? = null,
    message: String? = null,
    caption: String? = null,
    buttonLabel: String? = null,
    onButtonClick: (() -> Unit)? = null
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    ) {
        // Title
        title?.let {
            // Title and message share the 21sp centered style, while the caption keeps the default
            // size.
            Text(
                text = it,
                fontSize = 21.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier,
            )
            // This spacer follows the title, so with no title the content starts at the top edge.
            Spacer(Modifier.height(16.dp))
        }

        // Dynamic content
        content()

        // Message
        message?.let {
            Spacer(Modifier.height(16.dp))
            Text(
                text = it,
                fontSize = 21.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
            )
        }

        caption?.let {
            // The caption gets 8dp, half the message spacing, and is faded by secondaryTextAlpha.
            Spacer(Modifier.height(8.dp))
            Text(
                text = it,
                textAlign = TextAlign.Center,
                modifier = Modifier.alpha(secondaryTextAlpha())
            )
        }

        Spacer(Modifier.height(16.dp))
        // Button (only shown if both label & callback are provided)
        if (onButtonClick != null && buttonLabel != null) {
            // The button shows only when both buttonLabel and onButtonClick are non-null. If
            // either is missing, only the trailing spacer remains.
            OutlinedButton(onClick = onButtonClick) {
                Text(text = buttonLabel)
            }
        }
    }
}
