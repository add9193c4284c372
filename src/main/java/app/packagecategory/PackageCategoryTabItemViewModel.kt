/*
 * Immutable state for one tab: label, selection flag, tap callback.
 */
package app.packagecategory

data class PackageCategoryTabItemViewModel(
    val name: String,
    val isSelected: Boolean,
    val onSelect: () -> Unit
)
