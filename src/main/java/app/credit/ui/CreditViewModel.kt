/*
 * Holds one credit offer's id, title key, value and selection callback for CreditItem.
 */
package app.credit.ui

import com.jalvelio.ephone.modules.telecom.credit.domain.entities.CreditValue

data class CreditViewModel(
    val id: String,
    val title: String = "app.credit.item.title",
    val creditValue: CreditValue,
    val onSelect: () -> Unit,
)
