/*
 * Shows the current error message as error-colored text, indented 16 dp.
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
fun AnimatedVisibilityScope.ErrorTextContent(errorMessage: MutableState<String?>) {
    // A null message renders as an empty string, so the text stays composable while its visibility
    // animation runs.
    Text(
        text = errorMessage.value ?: "",
        modifier = Modifier.padding(start = 16.dp),
        color = MaterialTheme.colors.error
    )
}
