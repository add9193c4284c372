package selectorview

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig

/**
 * A bank shown in the selector.
 * [account] is null when no account with a PIN is linked to the bank for the selected SIM.
 */
data class BankSelectorItemViewModel(
    val bank: BankConfig,
    val account: BankAccount?
)
