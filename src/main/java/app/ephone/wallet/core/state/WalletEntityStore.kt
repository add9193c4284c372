/*
 * Builds a store from a default WalletEntityState, the reducer and the effects middleware. Both
 * properties read the wallets list from the current state on each access.
 */
package app.ephone.wallet.core.state

import app.ephone.wallet.core.domain.models.WalletConfig
import redux.Store
import app.wallet.analytics.WalletEntityState

class WalletEntityStore(effects: WalletEntityEffects) :
    Store<WalletEntityState, WalletEntityEvent>(WalletEntityState(), WalletEntityReducer, effects) {
    val configurations: List<WalletConfig>
        get() = currentState.wallets

    val wallets: List<WalletConfig>
        get() = configurations

}
