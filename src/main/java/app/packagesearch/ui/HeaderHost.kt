/*
 * Chooses the header from the model's concrete type: the default variant draws the top bar, the
 * package search model draws the search field, and any other subclass draws nothing.
 */
package app.packagesearch.ui

import androidx.compose.runtime.Composable

@Composable
fun HeaderHost(headerModel: HeaderModel) {
    when (headerModel) {
        is HeaderModel.Default -> {
            TopBar(
                onBack = headerModel.onBack,
                onSearch = headerModel.onSearch,
                showSearch = headerModel.showSearch
            )
        }

        is PackageSearchHeaderModel -> {
            PackageSearchHeader(model = headerModel)
        }

        else -> {}
    }
}
