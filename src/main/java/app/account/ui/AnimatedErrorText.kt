/*
 * Renders the current value of a shared error-message state as error-colored text indented 16dp;
 * when callers write the state, recomposition shows the new text.
 */
package app.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class AnimatedErrorText(
    val errorMessage: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // A null message renders as empty text.
        Text(errorMessage.value ?: "", Modifier.padding(start = 16.dp), MaterialTheme.colors.error)
    }
}
