/*
 * Immutable state for the credit item; title and description default to localization keys, and
 * onGetCredit is the button's click handler.
 */
package app.credit.ui

import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditValue

data class CreditDetailViewModel(
    val title: String ="app.credit.item.title",
    val description: String="app.credit.item.description",
    val cost: String,
    val creditValue: CreditValue,
    val costFloat: Float,
    val isGettingCredit: Boolean,
    val onGetCredit: () -> Unit,
)
