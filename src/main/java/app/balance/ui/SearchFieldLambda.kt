package app.balance.ui

import androidx.compose.runtime.Composable

@Composable
internal fun SearchFieldLambda(
    suggestions: List<String>,
    query: String,
    onQueryChange: (String) -> Unit,
    changed: Int,
) {
    // Arguments go in a different order than this function's parameters, with changed first.
    StringPicker(changed, query, suggestions, onQueryChange)
}
