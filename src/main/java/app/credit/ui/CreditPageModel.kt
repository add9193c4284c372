/*
 * Holds the page state that CreditPageContent reads; a null creditDebtViewModel makes the page
 * skip the debt item.
 */
package app.credit.ui

import app.ui.common.StateListener

data class CreditPageModel(
    val creditDebtViewModel: CreditDebtViewModel?,
    val categoriesModel: List<CreditCategoryTabItemViewModel>,
    val selectedCategoryDescription: String?,
    val creditsModel: List<CreditViewModel>,
    val selectedCreditDetailViewModel: CreditDetailViewModel?,
    val showingSelected: Boolean
): StateListener
