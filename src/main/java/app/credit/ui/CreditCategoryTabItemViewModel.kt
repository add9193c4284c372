package app.credit.ui

import app.credit.state.CreditScreenModel

/**
 * onSelect goes straight to clickable's onClick, so it takes no arguments.
 */
data class CreditCategoryTabItemViewModel(
    val name: String,
    val isSelected: Boolean,
    val onSelect: CreditScreenModel.SelectCategoryAction
)
