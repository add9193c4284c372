/*
 * Carries one immutable snapshot of everything the category page draws, plus the action outcome
 * flags.
 */
package app.ui.actions

import bankaction.BankActionState
import app.bank.ussd.BankError
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankConfig
import app.ui.common.StateListener

/**
 * As a data class it compares by fields, so the page's remember(model) blocks rebuild only when a
 * field changes.
 */
data class BankActionCategoryPageModel(
    val title: String,
    val items: List<BankAction>,
    val config: BankConfig?,
    val account: BankAccount?,
    val actionStoreState: BankActionState,
    val failure: BankError?,
    val successful: Boolean,
): StateListener
