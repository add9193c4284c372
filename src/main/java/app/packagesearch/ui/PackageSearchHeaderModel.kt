/*
 * Search-mode header input: the current query and callbacks for typing, back, clear and the search
 * key.
 */
package app.packagesearch.ui

data class PackageSearchHeaderModel(
    val query: String,
    val onQueryChanged: (String) -> Unit,
    val onBack: () -> Unit,
    val onClear: () -> Unit,
    val onSearch: () -> Unit
) : HeaderModel()
