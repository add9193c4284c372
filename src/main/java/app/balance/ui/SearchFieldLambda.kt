/*
 * Passes the query, the suggestions and the change callback on to StringPicker.
 */
package app.balance.ui

import androidx.compose.runtime.Composable

@Composable
internal fun SearchFieldLambda(
    suggestions: List<String>,
    query: String,
    onQueryChange: (String) -> Unit,
    changed: Int,
) {
    StringPicker(query, suggestions, onQueryChange)
}
