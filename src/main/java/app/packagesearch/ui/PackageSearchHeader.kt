package app.packagesearch.ui

import androidx.compose.runtime.Composable

/**
 * HeaderHost draws this whenever the header model is a PackageSearchHeaderModel.
 */
@Composable
fun PackageSearchHeader(model: PackageSearchHeaderModel) {
    SearchBarSingletons.searchFieldContent
}
