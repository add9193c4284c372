/*
 * Holds the package search header's query text and its four action callbacks.
 */
package app.packagesearch.ui

data class PackageSearchHeaderModel(
    val query: String,
    val onQueryChanged: (String) -> Unit,
    val onBack: () -> Unit,
    val onClear: () -> Unit,
    val onSearch: () -> Unit,
) : PackageSearchModel()
