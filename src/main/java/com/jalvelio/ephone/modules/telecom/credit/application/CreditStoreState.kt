/*
 * Holds the redux state for the credit screen: the loaded credits with their loading flag,
 * optional eligibility and debt check progress, the credit being fetched, the selected category id
 * and whether the selected credit is shown. Categories are never stored; each call derives them
 * from credits, so the selected category follows any change to the list.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import optional.toOptional

import app.ephone.core.valueObjects.Id
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditCategory
import optional.Optional
import redux.State

data class CreditStoreState(
    val isLoadingCredits: Boolean = false,
    val credits: List<Credit> = emptyList(),
    val eligibilityCheckingState: Optional<EligibilityCheckingState> = Optional.None,
    val debtCheckingState: Optional<DebtCheckingState> = Optional.None,

    val getCreditState: Optional<CreditGettingState> = Optional.None,
    val selectedCategoryId: Optional<Id> = Optional.None,
    val showingSelectedCredit: Boolean = false,
): State {

    data class EligibilityCheckingState(
        val isChecking: Boolean,
        val showingEligibility: Optional<Float>,
    )

    data class DebtCheckingState(
        val isChecking: Boolean,
        val debt: Optional<Float>,
    )

    data class CreditGettingState(
        val isGetting: Boolean,
        val creditId: Id,
    )

    /**
     * Keeps the first category seen for each id, then sorts by order; the sort is stable, so equal
     * orders keep list order. Example: categories A(2), B(1), A(2) give [B, A].
     */
    fun getUniqueCategories(): List<CreditCategory> {
        return credits
            .map { credit ->
                credit.category
            }
            .distinctBy { category ->
                category.id
            }
            .sortedBy { category ->
                category.order
            }
    }

    fun getSelectedCategoryState(): Optional<CreditCategory> {
        val id = selectedCategoryId.getOrNull()
        // Falls back to the first category when no matching category is selected
        val category = if (id != null) {
            // An id with no match rebuilds the list twice; with no credits both calls give null,
            // so the result is None.
            getUniqueCategories().firstOrNull { category ->
                category.id == id
            } ?: getUniqueCategories().firstOrNull()
        } else {
            getUniqueCategories().firstOrNull()
        }
        // Wraps the nullable category in an Optional
        return (category).toOptional()
    }
}
