/*
 * Applies the theme's button typography to row content, then hands the padding and the content on
 * to PaddedColumnContent.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable

// Provides the button text style to the padded row content
@Composable
fun PaddedContentLambda(
    padding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    ProvideTextStyle(MaterialTheme.typography.button) {
        // Runs inside ProvideTextStyle, so any Text in content that sets no style of its own picks
        // up the button style.
        PaddedColumnContent(padding, content)
    }
}
