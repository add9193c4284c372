/*
 * Holds the immutable redux state of the banking feature: loading and refresh flags, known bank
 * configs, linked accounts, the active config and SIM, cached owners and the current screen
 * status.
 */
package app.ephone.banking.core.state

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankConfig
import redux.State
import app.telecom.sim.SimSubscription
import app.bank.ussd.BankFailure

/**
 * The defaults describe the first render: loading, content hidden, idle status, and no configs or
 * accounts.
 */
data class BankState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val isContentHidden: Boolean = true,
    val refreshFailure: BankFailure? = null,
    val configurations: List<BankConfig> = emptyList(),
    val accounts: Set<BankAccount> = emptySet(),
    val activeConfigId: String? = null,
    val activeSim: SimSubscription? = null,
    val status: BankStatus = BankStatus.IdleStatus,
    val cachedBankAccounts: Map<String, BankAccountOwnerCache> = emptyMap(),
) : State {
    // True when an account of the given bank config is linked to the given SIM.
    fun hasAccountFor(config: BankConfig, sim: SimSubscription): Boolean {
        // An account matches only when its configId equals the config's id and its simId equals
        // the SIM's iccId; an empty accounts set gives false.
        return accounts.any { it.configId == config.id && sim.iccId == it.simId }
    }
}
