package app.bank.analytics

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig
import redux.State

/**
 * State of the bank entity store.
 */
data class BankEntityState(
    val isLoading: Boolean = false,
    val banks: List<BankConfig> = emptyList(),
    val accounts: List<BankAccount> = emptyList()
) : State
