/*
 * Store for the buy-airtime screen. It starts from the default WalletBuyAirtimeState, reduces
 * events with AirtimeStateReducer and receives the given effects as middleware.
 */
package viewmodel

import app.ephone.wallet.core.state.airtime.AirtimeStateReducer
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEffects
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import redux.Store

class WalletBuyAirtimeViewModel(effects: WalletBuyAirtimeEffects) :
    Store<WalletBuyAirtimeState, WalletBuyAirtimeEvents>(
        initialState = WalletBuyAirtimeState(),
        reducer = AirtimeStateReducer,
        middleware = effects
    )
