/*
 * Bundles search field state and callbacks; the back and search handlers may be null.
 */
package app.balance.ui

data class SearchFieldModel(
    val query: String,
    val isSearching: Boolean,
    val placeholder: String,
    val onQueryChanged: (String) -> Unit,
    val onBack: (() -> Unit)?,
    val onSearch: (() -> Unit)?,
)
