/*
 * Shows the text held in the state in the theme's error color, indented 16dp from the start. A
 * null value is shown as an empty string, so the text can stay composed while its exit animation
 * runs.
 */
package app.account.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.SupportingTextContent(textState: MutableState<String?>) {
    Text(
        textState.value ?: "",
        Modifier.padding(start = 16.dp),
        MaterialTheme.colors.error
    )
}
