/*
 * Base type for header models, with a default variant holding the top bar's inputs.
 */
package app.packagesearch.ui

sealed class HeaderModel {

    data class Default(
        val onBack: () -> Unit,
        val onSearch: () -> Unit,
        val showSearch: Boolean,
    ) : HeaderModel()
}
