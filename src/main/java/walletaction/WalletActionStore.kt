/*
 * Builds the wallet action store. It starts from a default WalletActionState, reduces events with
 * WalletActionReducer, and runs the supplied effects as middleware.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEffects
import app.ephone.wallet.core.state.action.WalletActionEvents
import app.ephone.wallet.core.state.action.WalletActionReducer
import redux.Store

class WalletActionStore(
    effects: WalletActionEffects
) : Store<WalletActionState, WalletActionEvents>(
    initialState = WalletActionState(),
    reducer = WalletActionReducer,
    middleware = effects,
)
