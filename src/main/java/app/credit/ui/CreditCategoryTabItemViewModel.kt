/*
 * Holds one category tab's label, selected flag and select callback.
 */
package app.credit.ui


data class CreditCategoryTabItemViewModel(
    val name: String,
    val isSelected: Boolean,
    val onSelect: () -> Unit
)
