/*
 * Immutable redux State holding wallet configs, accounts and a loading flag, which default to
 * empty lists and false.
 */
package app.wallet.analytics

import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import redux.State

data class WalletEntityState(
    val isLoading: Boolean = false,
    val wallets: List<WalletConfig> = emptyList(),
    val accounts: List<WalletAccount> = emptyList(),
) : State
