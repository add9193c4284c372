/*
 * Builds a submit callback that reports blank names as null.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

fun NameSubmitAction(
    nameState: MutableState<String>,
    onResult: (String?) -> Unit
): () -> Unit = {
    if (nameState.value.isBlank()) {
        // Whitespace-only input such as "  " also counts as blank.
        onResult(null)
    } else {
        // The name is passed as entered, without trimming.
        onResult(nameState.value)
    }
}
