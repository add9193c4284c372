package app.ephone.wallet.core.state

import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import optional.Empty
import optional.Optional
import redux.State
import app.telecom.sim.SimSubscription
import app.wallet.result.WalletFailure

data class WalletState(
    val isLoading: Boolean = false,
    /**
     * Flag that indicates that wallet data is being refreshed
     */
    val isRefreshing: Boolean = false,
    /**
     * Flag that indicates whether the wallet content is hidden.
     */
    val isContentHidden: Boolean = true,
    /**
     * The latest Wallet failure if any
     */
    val refreshFailure: WalletFailure? = null,
    val configurations: List<WalletConfig> = listOf(),
    val accounts: Set<WalletAccount> = setOf(),
    val activeConfigId: String? = null,
    val activeSim: Optional<SimSubscription?> = Empty,
    val status: WalletStatus = WalletStatus.EmptyState,
) : State {
    /**
     * This is true only if one account matches both the config id and the SIM's iccId, and false
     * when there are no accounts.
     */
    fun hasAccountFor(config: WalletConfig, sim: SimSubscription): Boolean {
        return this.accounts.any { it.configId == config.id && it.simId == sim.iccId }
    }
}
